package il.co.belvirio.podcasts.ui.my

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.podcasts.source.EpisodeSource
import app.podcasts.source.PodcastRepository
import app.podcasts.source.Resource
import app.podcasts.ui.PodcastViewHolder
import com.google.android.material.tabs.TabLayout
import episodelist.EpisodesAdapter
import il.co.belvirio.podcasts.AppPrefs
import il.co.belvirio.podcasts.AppHost
import il.co.belvirio.podcasts.HotcastApp
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.room.PodcastDao
import il.co.belvirio.podcasts.ui.MainActivity
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import podcastserver.PodcastServer

/** The My tab's two pages on the main screen of the started app, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HotcastApp::class)
class MyTabTest {

    /**
     * A relative path, resolved against the test's working directory.
     */
    private val data: Path = Paths.get("stubs/server/podcasts.tsv")

    // The host's part: the stand-in server, and the playback service bound as the system binds it
    @get:Rule
    val host = AppHost(data)

    @Before
    fun setUp() {
        // The manifest's normal permissions, granted as a device grants them (analytics stays enabled).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
    }

    /**
     * Fails with the given name after 10 seconds.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // Runs anything the background work posted to the main thread before the condition is
            // checked again.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    // The main screen as from the third open on, when the My tab comes first.
    private fun openMyTab(): MainActivity {
        get<AppPrefs>(AppPrefs::class.java).let { it.putInt(it.openCountKey, 2) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the My tab") { main.currentNavController()?.graph?.id == R.id.nav_my }
        return main
    }

    @Test
    fun followedPodcastsShowNewEpisodeBadgesOpenAndFollowTogether() = runBlocking {
        // Followed through their podcast screens (opened by slug, so the tab's refresh by id is not
        // answered from the HTTP cache) while Old Maps had one episode less.
        host.server.stop()
        // A copy of the data without the line for episode e302-3, so Old Maps is first seen with
        // one episode fewer.
        val older = Files.createTempFile("podcasts", ".tsv").also { it.toFile().deleteOnExit() }
        Files.write(older, Files.readAllLines(data).filterNot { it.startsWith("episode\te302-3\t") })
        host.server = PodcastServer(older, 0)
        // Points the app's API at the replacement server. Its port is kept so this URL stays valid
        // after the later restart.
        System.setProperty("podcasts.api.url", host.server.url())
        val port = host.server.port()
        val repo = get<PodcastRepository>(PodcastRepository::class.java)
        for ((id, slug) in listOf(301L to "past-tense", 302L to "old-maps")) {
            // Waits for a successful load so the podcast row exists before it is marked followed.
            withTimeout(10_000) { repo.findPodcastBySlug(slug, true).first { it is Resource.Success } }
            repo.setFollowed(id, true)
            // Keeps the two follow times apart, so 302, followed later, is listed first.
            Thread.sleep(5)
        }
        host.server.stop()
        // Full data on the same port: the tab's refresh of 302 now sees e302-3.
        host.server = PodcastServer(data, port)

        val activity = openMyTab()
        val list = activity.findViewById<RecyclerView>(R.id.podcastList)
        fun badge(position: Int) =
            (list.findViewHolderForAdapterPosition(position) as PodcastViewHolder).viewBinding.newEpisode.visibility
        waitFor("the followed podcasts") { list.adapter?.itemCount == 2 }
        val podcasts = (list.adapter as app.podcasts.ui.PodcastAdapter).podcasts
        assertEquals(listOf(302L, 301L), podcasts.map { it.id })
        assertEquals(View.LAYOUT_DIRECTION_RTL, list.layoutDirection)
        // Only 302 gains an episode, so only its row shows the badge.
        waitFor("the new-episode badge") { badge(0) == View.VISIBLE }
        assertEquals(View.GONE, badge(1))
        // A row that showed the badge, bound again to a podcast with no entry yet, shows none.
        (list.adapter as app.podcasts.ui.PodcastAdapter).run {
            // The row at 0 showed 302's badge. It is now bound to 301 after 301's entry is
            // removed, so it must hide the badge.
            newEpisodeItems.removeAll { it.newEpisodeItem == 301 }
            onBindViewHolder(list.findViewHolderForAdapterPosition(0) as PodcastViewHolder, 1)
        }
        assertEquals(View.GONE, badge(0))

        val navController = activity.currentNavController()!!
        // Position 1 is 301.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("the podcast screen") { navController.currentDestination?.id == R.id.podcastFragment }
        assertEquals(301L, navController.backStack.last().arguments!!.getLong("podcastId"))
        navController.navigateUp()
        shadowOf(Looper.getMainLooper()).idle()

        // Select all: checking follows every listed podcast, unchecking unfollows them all.
        val dao = get<PodcastDao>(PodcastDao::class.java)
        val prefs = get<AppPrefs>(AppPrefs::class.java)
        val selectAll = activity.findViewById<View>(R.id.selectAllCheckBox)
        // The first click checks the box and follows every listed podcast. The second unchecks it
        // and unfollows both.
        selectAll.performClick()
        assertTrue(prefs.isSelectAll)
        selectAll.performClick()
        assertFalse(prefs.isSelectAll)
        waitFor("the empty view") { activity.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        // Read on the IO dispatcher because Room refuses queries on the main thread.
        assertEquals(listOf(false, false), withContext(Dispatchers.IO) { listOf(301L, 302L).map { dao.findPodcastInfo(it)!!.followed } })
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun favouriteEpisodesNewestFirstWithLogosPlayAndOpenThePlayer() = runBlocking {
        val activity = openMyTab()
        // Nothing is followed in this test, so the podcasts page shows its empty view.
        waitFor("the podcasts page's empty view") { activity.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Podcasts", "Favourite episodes"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })

        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        pager.currentItem = 1
        // The episodes page's views exist only once the pager has created that page.
        waitFor("the episodes page") { activity.findViewById<View>(R.id.list) != null }
        val list = activity.findViewById<RecyclerView>(R.id.list)
        waitFor("the empty view") { activity.findViewById<View>(R.id.empty).visibility == View.VISIBLE }

        val episodes = get<EpisodeSource>(EpisodeSource::class.java)
        for (id in listOf("e302-1", "e101-2")) {
            // Waits until the episode is stored before marking it favourite.
            withTimeout(10_000) { episodes.fetchEpisode(id).first { it is Resource.Success } }
            episodes.setFavorite(id, true)
            // Separates the favourite times, so e101-2, favourited later, comes first.
            Thread.sleep(5)
        }
        waitFor("the favourite episodes") { list.adapter?.itemCount == 2 }
        val items = (list.adapter as EpisodesAdapter).items
        assertEquals(listOf("e101-2", "e302-1"), items.map { it.id })
        // Each item carries its podcast's logo URL from the server.
        assertEquals(listOf(host.server.url() + "img/logo1.png", host.server.url() + "img/logo2.png"), items.map { it.logoUrl })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty).visibility)

        val navController = activity.currentNavController()!!
        waitFor("the rows") { list.findViewHolderForAdapterPosition(1) != null }
        // Plays e101-2, the first row.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.actionButton).performClick()
        // A play (not a toggle) is counted towards the rating prompt.
        assertEquals(1, get<AppPrefs>(AppPrefs::class.java).let { it.getInt(it.playCountKey) })
        // Clicking the row itself, not its button, opens the player for e302-1.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("the player screen") { navController.currentDestination?.id == R.id.playerFragment }
        assertEquals("e302-1", navController.backStack.last().arguments!!.getString("episodeId"))
    }
}
