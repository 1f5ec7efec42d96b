package il.co.belvirio.podcasts.ui.my

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.main.NavigationControllerProvider
import il.co.belvirio.podcasts.R

/** Hosts the My tab's graph the way the main screen hosts each tab. */
class MyTabHostActivity : AppCompatActivity(), NavigationControllerProvider {

    private lateinit var navHost: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        navHost = NavHostFragment.create(R.navigation.nav_my)
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, navHost)
            .setPrimaryNavigationFragment(navHost)
            .commitNow()
    }

    override fun currentNavController(): NavController = navHost.navController

    override fun navigateUp() = navHost.navController.navigateUp()

    override fun showSearchTab() {}
}
