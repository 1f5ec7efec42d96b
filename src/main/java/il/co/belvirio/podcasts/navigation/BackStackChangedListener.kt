package il.co.belvirio.podcasts.navigation

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import il.co.belvirio.podcasts.navigation.NavHostUtils.isOnBackStack
import kotlin.jvm.internal.Ref

/**
 * When back pops the entry of another tab, the first tab's item is selected again; a controller
 * left without a destination is sent back to its graph's start.
 */
class BackStackChangedListener(
    private val bottomNavigationView: BottomNavigationView,
    private val isOnFirstFragment: Ref.BooleanRef,
    private val fragmentManager: FragmentManager,
    private val firstFragmentTag: String?,
    private val firstFragmentGraphId: Ref.IntRef,
    private val selectedNavController: MutableLiveData<NavController>
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        if (!isOnFirstFragment.element && (firstFragmentTag == null || !fragmentManager.isOnBackStack(firstFragmentTag))) {
            bottomNavigationView.selectedItemId = firstFragmentGraphId.element
        }
        selectedNavController.value?.let { controller ->
            if (controller.currentDestination == null) {
                controller.navigate(controller.graph.id)
            }
        }
    }
}
