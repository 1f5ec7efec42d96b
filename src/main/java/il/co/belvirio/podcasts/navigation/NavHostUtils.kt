package il.co.belvirio.podcasts.navigation

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * One NavHostFragment per bottom-navigation graph, each under its own tag, so every tab keeps its
 * own back stack.
 */
object NavHostUtils {

    // Returns the host already added under the tag, or adds a new one for the graph
    fun obtainNavHostFragment(
        fragmentManager: FragmentManager,
        fragmentTag: String,
        navGraphId: Int,
        containerId: Int
    ): NavHostFragment {
        val existingFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
        existingFragment?.let { return it }
        val navHostFragment = NavHostFragment.create(navGraphId)
        fragmentManager.beginTransaction()
            .add(containerId, navHostFragment, fragmentTag)
            .commitNow()
        return navHostFragment
    }

    // Hands the intent to each graph; the tab whose graph takes the deep link gets selected
    fun setup(
        bottomNavigationView: BottomNavigationView,
        navGraphIds: List<Int>,
        fragmentManager: FragmentManager,
        containerId: Int,
        intent: Intent
    ) {
        navGraphIds.forEachIndexed { index, navGraphId ->
            val navHostFragment =
                obtainNavHostFragment(fragmentManager, "bottomNavigation#$index", navGraphId, containerId)
            val graphId = navHostFragment.navController.graph.id
            if (navHostFragment.navController.handleDeepLink(intent) && bottomNavigationView.selectedItemId != graphId) {
                bottomNavigationView.selectedItemId = graphId
            }
        }
    }

    fun FragmentManager.isOnBackStack(backStackName: String): Boolean {
        for (index in 0 until backStackEntryCount) {
            if (getBackStackEntryAt(index).name == backStackName) {
                return true
            }
        }
        return false
    }
}
