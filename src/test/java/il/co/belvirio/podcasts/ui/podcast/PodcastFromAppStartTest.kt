/*
 * Starts from the app's launcher activity as a user would. It idles the splash, takes the intent
 * the splash started, builds MainActivity from it, then drives the Top tab to a podcast, checks
 * the podcast's rows and share intent, and taps an episode. HotcastApp is set as the application,
 * so its own start-up runs and the test starts no Koin or server itself. Each step waits with
 * waitFor, which alternates real sleeps with main looper idling while data arrives.
 */
package il.co.belvirio.podcasts.ui.podcast

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import il.co.belvirio.podcasts.AppHost
import il.co.belvirio.podcasts.HotcastApp
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the app's start: a podcast tapped on the Top tab opens its screen; its menu shares it, a row opens the player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HotcastApp::class, qualifiers = "w411dp-h1400dp")
class PodcastFromAppStartTest {

    @get:Rule
    val host = AppHost()

    private fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline is 10 s of wall time. Each round sleeps 20 ms so background work can
        // progress, then runs the due main looper tasks. The message names what was awaited, so a
        // timeout shows which step stalled.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun podcastTappedOnTopOpensWithItsEpisodesAndShares() {
        val app = RuntimeEnvironment.getApplication()
        // The launch intent comes from the manifest's launcher entry, so the test starts whichever
        // activity the app declares there.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class is loaded by name from that intent. The cast gives buildActivity the Class
        // type it needs.
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records the intent passed to startActivity instead of starting it, so
        // MainActivity is built from that intent next.
        val next = shadowOf(splash.get()).nextStartedActivity
        splash.pause().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val nav = main.currentNavController()!!
        // The visible screen is the primary fragment of the nav host whose controller is the
        // current tab's. single fails unless exactly one host matches.
        fun screen() = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single { it.navController == nav }
            .childFragmentManager.primaryNavigationFragment!!.requireView()

        val categories = screen().findViewById<RecyclerView>(R.id.categories)
        // Both parts are needed because the adapter can report items before the RecyclerView has
        // laid out a holder for them.
        waitFor("top list") { (categories.adapter?.itemCount ?: 0) > 0 && categories.findViewHolderForAdapterPosition(0) != null }
        val pager = categories.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewPager2>(R.id.top10ViewPager)
        // The pager's child 0 is its inner RecyclerView. Page 0's holder exists once the pager has
        // been laid out.
        waitFor("top page") { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) != null }
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item2).performClick()
        waitFor("podcast screen") { screen().findViewById<View>(R.id.episodes) != null }

        val episodes = screen().findViewById<RecyclerView>(R.id.episodes)
        // Only rows with an attached view holder are returned. The tall screen qualifier lets all
        // four rows be laid out at once.
        fun rows() = (0 until (episodes.adapter?.itemCount ?: 0)).mapNotNull { episodes.findViewHolderForAdapterPosition(it)?.itemView }
        // The main screen stored the categories at start; the header names the podcast's subjects by them
        waitFor("episodes and subjects") { rows().size == 4 && rows()[0].findViewById<TextView>(R.id.subjects).text.isNotEmpty() }
        // Row 0 is the podcast header, and rows 1 to 3 are its episodes, newest first as asserted.
        assertEquals("Lab Notes", rows()[0].findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Science", rows()[0].findViewById<TextView>(R.id.subjects).text.toString())
        assertEquals(listOf("Lab Notes: Special guest", "Lab Notes: Listener questions", "Lab Notes: Part one"),
            rows().drop(1).map { it.findViewById<TextView>(R.id.title).text.toString() })

        // performIdentifierAction runs the share item as a tap on it would.
        screen().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_share, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The started intent is a chooser that carries the send intent in EXTRA_INTENT, so the
        // inner intent is read from it.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Listen to Lab Notes: https://www.podcasts.example/podcast/lab-notes", share.getStringExtra(Intent.EXTRA_TEXT))

        // A tap on a row opens the player with that episode
        rows()[1].performClick()
        // rows()[1] is the first episode row. Its id, e201-3, is passed to the player as
        // episodeId.
        waitFor("player screen") { nav.currentDestination?.id == R.id.playerFragment }
        assertEquals("e201-3", nav.currentBackStackEntry!!.arguments!!.getString("episodeId"))
    }
}
