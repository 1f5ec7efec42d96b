package il.co.belvirio.podcasts.navigation

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

/**
 * Swaps the tab hosts when a bottom-navigation item is selected. Leaving the first tab puts a
 * back-stack entry named after it, so back returns to the first tab.
 */
class ItemSelectedListener(
    private val fragmentManager: FragmentManager,
    private val graphIdToTagMap: SparseArray<String>,
    private val selectedItemTag: Ref.ObjectRef<String?>,
    private val firstFragmentTag: String?,
    private val isOnFirstFragment: Ref.BooleanRef,
    private val selectedNavController: MutableLiveData<NavController>
) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Once the state is saved no transaction may run.
        if (fragmentManager.isStateSaved) return false
        val newlySelectedItemTag = graphIdToTagMap[item.itemId] ?: return false
        if (selectedItemTag.element == newlySelectedItemTag) return false

        // Back to the first tab: drop whatever was put over it
        fragmentManager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment

        if (firstFragmentTag != newlySelectedItemTag) {
            val firstFragment = fragmentManager.findFragmentByTag(firstFragmentTag)
            fragmentManager.beginTransaction()
                .show(selectedFragment)
                .setPrimaryNavigationFragment(selectedFragment)
                .apply { if (firstFragment != null) hide(firstFragment) }
                .addToBackStack(firstFragmentTag)
                .setReorderingAllowed(true)
                .commit()
        }
        selectedItemTag.element = newlySelectedItemTag
        isOnFirstFragment.element = newlySelectedItemTag == firstFragmentTag
        selectedNavController.value = selectedFragment.navController
        return true
    }
}
