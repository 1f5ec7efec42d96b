package il.co.belvirio.podcasts.ui

import android.app.Activity
import android.app.NotificationManager
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import il.co.belvirio.podcasts.services.MyFirebaseMessagingService
import il.co.belvirio.podcasts.ui.podcast.PodcastFragment
import java.util.concurrent.Executors
import org.junit.Assert.assertNull
import android.content.Intent
import android.os.Build
import app.main.NavigationEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import il.co.belvirio.podcasts.AppPrefs
import il.co.belvirio.podcasts.AppHost
import il.co.belvirio.podcasts.HotcastApp
import il.co.belvirio.podcasts.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The app as a launcher opens it: the splash hands over to the main screen and its bottom navigation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HotcastApp::class)
class AppStartTest {

    private val prefs: AppPrefs get() = get(AppPrefs::class.java)

    // The host's part: the stand-in server, and the playback service bound as the system binds it
    @get:Rule
    val host = AppHost()

    // Launches the manifest's launcher activity and follows its hand-over to the main screen
    private fun open(): ActivityController<out Activity> {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup()
        ShadowLooper.idleMainLooper()
        val next: Intent = shadowOf(splash.get()).nextStartedActivity
        assertTrue(splash.get().isFinishing)
        splash.pause().stop().destroy()
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
        ShadowLooper.idleMainLooper()
        return main
    }

    private fun navView(main: ActivityController<out Activity>) =
        main.get().findViewById<BottomNavigationView>(R.id.navView)!!

    @Test
    fun firstOpenShowsTopThenLaterOpensShowMyFirst() {
        val first = open()
        assertEquals(R.id.nav_top, navView(first).selectedItemId)
        assertEquals(1, prefs.getInt(prefs.openCountKey))
        // Each tab shows its graph's start screen
        for (tab in listOf(R.id.nav_my, R.id.nav_search, R.id.nav_top)) {
            navView(first).selectedItemId = tab
            ShadowLooper.idleMainLooper()
            assertEquals(tab, (first.get() as MainActivity).currentNavController()!!.graph.id)
        }
        // Back from another tab's start screen returns to the first tab
        navView(first).selectedItemId = R.id.nav_search
        ShadowLooper.idleMainLooper()
        first.get().onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.nav_top, navView(first).selectedItemId)
        assertEquals(R.id.nav_top, (first.get() as MainActivity).currentNavController()!!.graph.id)
        first.pause().stop().destroy()

        // The ad SDK has started by now: the splash waits for its interstitial, the main screen shows it.
        for (open in 2..3) {
            val later = open()
            assertEquals(1, prefs.getInt(prefs.interstitialShownKey))
            assertEquals(R.id.nav_my, navView(later).selectedItemId)
            assertEquals(R.id.nav_my, (later.get() as MainActivity).currentNavController()!!.graph.id)
            later.pause().stop().destroy()
        }
    }

    @Test
    fun interstitialIsCountedOverPageTransitionsAndShownAtTheRemoteLimit() {
        val main = open()
        val nav = navView(main)
        val counter = { prefs.getInt(prefs.counterKey) }
        fun select(tab: Int) {
            nav.selectedItemId = tab
            ShadowLooper.idleMainLooper()
        }
        // The first destination is only recorded; returning to the recorded page is not counted.
        select(R.id.nav_search)
        assertEquals(1, counter())
        select(R.id.nav_top)
        assertEquals(1, counter())
        // Each move on to another page counts, up to the limit of 7 (the Remote Config default).
        val cycle = listOf(R.id.nav_my, R.id.nav_search, R.id.nav_top)
        for (step in 2..7) {
            select(cycle[(step - 2) % 3])
            assertEquals(step, counter())
        }
        // At the limit the interstitial (loaded at half the limit) is shown and counting starts over.
        select(cycle[0])
        assertEquals(1, counter())
        // After all those tab switches a page change inside the tab still counts once.
        (main.get() as MainActivity).currentNavController()!!.navigate(R.id.podcastFragment, bundleOf("podcastId" to 101L))
        ShadowLooper.idleMainLooper()
        assertEquals(2, counter())
        main.pause().stop().destroy()
    }

    @Test
    fun pushOpensItsPodcastScreenAndAnUnknownPodcastWithItsRetryView() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val loaded = { screen: View -> (screen.findViewById<RecyclerView>(R.id.episodes).adapter?.itemCount ?: 0) > 0 }
        val failed = { screen: View -> screen.findViewById<View>(R.id.retryError).isShown }
        for ((id, shown) in listOf("201" to loaded, "999" to failed)) {
            // The push as FCM delivers it, on a background thread
            val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
            val message = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m$id")
                .putExtra("podcast_id", id).putExtra("title", "New episode").putExtra("body", "Listen now")
                .putExtra("photo_url", host.server.url() + "img/logo1.png")
            Executors.newSingleThreadExecutor().submit { service.handleIntent(message) }.get()
            val tapped = shadowOf(notifications.getNotification(id.toInt()).contentIntent).savedIntent
            val main = Robolectric.buildActivity(MainActivity::class.java, tapped).setup()
            val nav = main.get().currentNavController()!!
            val podcastScreen = { main.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .singleOrNull { it is PodcastFragment }?.view }
            repeat(500) { if (podcastScreen()?.let(shown) != true) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
            assertEquals(R.id.podcastFragment, nav.currentDestination!!.id)
            assertEquals(id.toLong(), nav.currentBackStackEntry!!.arguments!!.getLong("podcastId"))
            assertTrue(shown(podcastScreen()!!))
            assertNull(notifications.getNotification(id.toInt()))
            main.pause().stop().destroy()
        }
    }

    @Test
    fun feedbackAndShareEventsOpenTheirChoosers() {
        val main = open().get() as MainActivity
        main.viewModel.sendFeedback()
        val mail = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals("feedback@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body, body.contains("1.0") && body.contains(Build.VERSION.RELEASE) && body.contains(Build.MODEL) && body.contains(" MB free of "))

        main.viewModel.post(NavigationEvent.ShareText("Listen to this"))
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("Listen to this", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
