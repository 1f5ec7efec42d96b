/*
 * Handles a tap on the tab that is already selected by popping that tab's nav controller back to
 * its start destination.
 */
package il.co.belvirio.podcasts.navigation

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Selecting the current tab again returns it to its graph's start screen.
 */
class ItemReselectedListener(
    private val graphIdToTagMap: SparseArray<String>,
    private val fragmentManager: FragmentManager
) : BottomNavigationView.OnNavigationItemReselectedListener {

    override fun onNavigationItemReselected(item: MenuItem) {
        // Ids that have no tag in the map are ignored.
        val newlySelectedItemTag = graphIdToTagMap[item.itemId] ?: return
        // If no host has been added under that tag yet, nothing happens.
        val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment? ?: return
        val navController = selectedFragment.navController
        // Because inclusive is false, the start destination stays and everything above it is
        // popped. If the tab is already at its start, the call changes nothing.
        navController.popBackStack(navController.graph.startDestination, false)
    }
}
