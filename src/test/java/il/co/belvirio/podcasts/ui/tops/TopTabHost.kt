package il.co.belvirio.podcasts.ui.tops

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.main.NavigationControllerProvider
import il.co.belvirio.podcasts.R

/**
 * Test host of the Top tab's graph until the main activity is in the build. The podcast screen
 * (another task's) is replaced by a blank fragment, so a tap is seen as the destination it opens.
 */
class TopTabHost : AppCompatActivity(), NavigationControllerProvider {
    lateinit var navHost: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.nav_host_container })
        navHost = NavHostFragment.create(R.navigation.nav_top)
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_container, navHost)
            .setPrimaryNavigationFragment(navHost)
            .commitNow()
        navHost.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == "il.co.belvirio.podcasts.ui.podcast.PodcastFragment") Fragment()
                else super.instantiate(classLoader, className)
        }
    }

    override fun currentNavController(): NavController = navHost.navController

    override fun navigateUp() = navHost.navController.navigateUp()

    override fun showSearchTab() {}
}
