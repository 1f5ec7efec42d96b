/*
 * Runs the Top tab inside TopTabHost, whose navHost holds the graph, against a PodcastServer that
 * reads a temp copy of the stubs data extended with extra rows. setUp writes that file. Each test
 * creates its server or picks a port, then calls startApp, which sets the API URL, starts Koin and
 * builds the host. tearDown undoes all of it and skips the steps that never ran. One test walks
 * the top-ten pager, the category rows, a podcast tap and the paged category grid. The other
 * starts against a port with no server, checks the retry view, then starts a server there and
 * retries.
 */
package il.co.belvirio.podcasts.ui.tops

import adapters.PodcastListAdapter
import analytics.EventTracker
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.player.PlaybackControl
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.network.networkKoinModule
import il.co.belvirio.podcasts.prefs.prefsModule
import il.co.belvirio.podcasts.repository.repositoryModule
import il.co.belvirio.podcasts.room.roomModule
import il.co.belvirio.podcasts.ui.viewModelsModule
import il.co.belvirio.podcasts.view.RetryProgressView
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import podcastserver.PodcastServer
import tops.TopPodcastsAdapter

/** The Top tab and the category screen in their nav graph, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TopPodcastsScreenTest {

    /**
     * The file is deleted in tearDown, where deleteIfExists ignores a file that is already gone.
     */
    private lateinit var data: Path
    /**
     * Unlike in the other tests these fields are nullable, because the second test creates its
     * server only after startApp, and tearDown must cope with a test that failed before either
     * existed.
     */
    private var server: PodcastServer? = null
    private var host: ActivityController<TopTabHost>? = null

    // Nothing is played here and no analytics event is sent: the screens need only these two.
    private val standIns = module {
        single<PlaybackControl> {
            object : PlaybackControl {
                override val metadata = MutableLiveData<android.support.v4.media.MediaMetadataCompat>()
                override val playbackState = MutableLiveData<android.support.v4.media.session.PlaybackStateCompat>()
                /**
                 * A bare null infers the type Nothing?, which still overrides the nullable
                 * TransportControls property.
                 */
                override val transportControls = null
                override fun play() {}
                override fun pause() {}
            }
        }
        // factory builds a new proxy for each request. Every call on it returns null, so calls
        // returning Unit or an object do nothing.
        factory<EventTracker> { java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventTracker::class.java)) { _, _, _ -> null } as EventTracker }
    }

    @Before
    fun setUp() {
        // The stand-in's data plus 26 more Sport podcasts, so that category holds 30: two pages.
        data = Files.createTempFile("podcasts", ".tsv")
        // The added ids are 600 plus 1 to 26, which gives 601 to 626. The test expects 626 to be
        // the last podcast in the grid.
        Files.write(data, Files.readAllLines(Paths.get("stubs/server/podcasts.tsv")) +
            (1..26).map { "podcast\t${600 + it}\t5\t0\tsport-$it\thttps://sport-$it.example\tSport $it\tMore sport." })
    }

    private fun startApp(apiUrl: String) {
        // The property is set before startKoin and before the activity is built, so neither sees
        // it unset.
        System.setProperty("podcasts.api.url", apiUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkKoinModule, roomModule, prefsModule, repositoryModule, viewModelsModule, standIns)
        }
        // setup() runs the activity to resumed, so its nav host and first destination exist when
        // it returns.
        host = Robolectric.buildActivity(TopTabHost::class.java).setup()
    }

    @After
    fun tearDown() {
        // The activity is destroyed before Koin stops, and the ?. calls skip this when startApp
        // never ran.
        host?.pause()?.stop()?.destroy()
        stopKoin()
        System.clearProperty("podcasts.api.url")
        server?.stop()
        Files.deleteIfExists(data)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // This is the same wait as in the other tests: a 10 s wall-clock deadline with rounds of a
        // 20 ms sleep and a looper idle.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * These properties re-read the host on every access, so they follow navigation. view returns
     * null while no destination view exists, and the waitFor conditions rely on that.
     */
    private val activity get() = host!!.get()
    private val nav get() = activity.navHost.navController
    private fun <T : View> view(id: Int): T? = activity.navHost.childFragmentManager.primaryNavigationFragment?.view?.findViewById(id)
    /**
     * The !! fails if the row at that position has no attached holder.
     */
    private fun RecyclerView.child(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun topTabListsTheTopTenAndCategoriesThenSeeAllPagesTheCategory() {
        server = PodcastServer(data, 0)
        startApp(server!!.url())
        val list = view<RecyclerView>(R.id.categories)!!
        // Six rows are the top-ten row plus one row for each of the five categories.
        waitFor("categories") { (list.adapter?.itemCount ?: 0) == 6 }
        assertEquals(View.GONE, view<View>(R.id.retryView)!!.visibility)

        // Row 0: two pages of five, ranks 1-5 then 6-10.
        val pager = list.child(0).findViewById<ViewPager2>(R.id.top10ViewPager)
        assertEquals(2, pager.adapter!!.itemCount)
        // getChildAt(0) is the pager's inner RecyclerView. Its holders are the pages.
        val page = (pager.getChildAt(0) as RecyclerView)
        val firstPage = page.child(0)
        assertEquals("The Morning Brief", firstPage.findViewById<View>(R.id.item1).findViewById<TextView>(R.id.title).text)
        assertEquals("Late Laughs", firstPage.findViewById<View>(R.id.item5).findViewById<TextView>(R.id.title).text)
        // Passing false skips the scroll animation, so the page change lands on the next layout.
        pager.setCurrentItem(1, false)
        waitFor("second page") { page.findViewHolderForAdapterPosition(1) != null }
        // Holder 1 is the second page, so its item5 is rank 10.
        assertEquals("Bad Ideas Club", page.child(1).findViewById<View>(R.id.item5).findViewById<TextView>(R.id.title).text)

        // Rows 1..5: one per category with its podcasts.
        list.scrollToPosition(1)
        waitFor("news row") { list.findViewHolderForAdapterPosition(1) != null }
        val news = list.child(1)
        assertEquals("Top in News", news.findViewById<TextView>(R.id.categoryTitle).text)
        val newsPodcasts = news.findViewById<RecyclerView>(R.id.podcasts).adapter as PodcastListAdapter
        // The adapter's items are compared directly, so the check covers the ids and their order
        // even for rows that are not laid out.
        assertEquals(listOf(101L, 102L, 103L), newsPodcasts.items.map { it.id })

        // A tap on a podcast opens the podcast screen with its id.
        pager.setCurrentItem(0, false)
        shadowOf(Looper.getMainLooper()).idle()
        // firstPage is page 0's view again after the switch back. Its item2 is rank 2, podcast
        // 201.
        firstPage.findViewById<View>(R.id.item2).performClick()
        waitFor("podcast screen") { nav.currentDestination?.id == R.id.podcastFragment }
        // getLong is used because podcastId is passed as a Long.
        assertEquals(201L, nav.currentBackStackEntry!!.arguments!!.getLong("podcastId"))
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        // "See all" of Sport opens its category: 25 podcasts, then 5 more once the last one shows.
        list.scrollToPosition(5)
        waitFor("sport row") { list.findViewHolderForAdapterPosition(5) != null }
        list.child(5).findViewById<View>(R.id.seeAll).performClick()
        // view stays null until the category screen is the primary fragment and holds rvPodcasts.
        waitFor("category screen") { view<RecyclerView>(R.id.rvPodcasts) != null }
        assertEquals("Sport", nav.currentBackStackEntry!!.arguments!!.getString("title"))
        val grid = view<RecyclerView>(R.id.rvPodcasts)!!
        waitFor("first page") { grid.adapter?.itemCount == 25 }
        // Podcasts 203 and 501 to 503 come from the stubs data and 601 is the first added row, so
        // the added rows follow the original Sport podcasts.
        assertEquals(listOf(203L, 501L, 502L, 503L, 601L), (grid.adapter as PodcastListAdapter).items.take(5).map { it.id })
        // Scrolling to position 24, the last loaded item, is what makes the screen request the
        // next page.
        grid.scrollToPosition(24)
        // 25 plus the 5 remaining gives 30.
        waitFor("second page") { grid.adapter?.itemCount == 30 }
        assertEquals(626L, (grid.adapter as PodcastListAdapter).items.last().id)

        grid.child(29).performClick()
        waitFor("podcast screen") { nav.currentDestination?.id == R.id.podcastFragment }
        assertEquals(626L, nav.currentBackStackEntry!!.arguments!!.getLong("podcastId"))
        // Back on the category, the grid keeps its two pages, none twice.
        shadowOf(Looper.getMainLooper()).idle()
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(30, grid.adapter!!.itemCount)
    }

    @Test
    fun failedLoadShowsRetryAndRetryLoadsWhenTheServerIsBack() {
        // A server is started and stopped at once just to learn a port with nothing listening on
        // it. run returns p, its last expression.
        val port = PodcastServer(data, 0).run { val p = port(); stop(); p }
        // The URL is built by hand from the port and PodcastServer.PREFIX, because no running
        // server can supply url().
        startApp("http://127.0.0.1:$port${PodcastServer.PREFIX}")
        val retry = view<RetryProgressView>(R.id.retryView)!!
        waitFor("error") { retry.findViewById<View>(R.id.retryError).visibility == View.VISIBLE }
        assertEquals(View.GONE, retry.findViewById<View>(R.id.retryProgress).visibility)
        // The categories list has no adapter until a load succeeds.
        assertEquals(null, view<RecyclerView>(R.id.categories)!!.adapter)

        server = PodcastServer(data, port)
        retry.findViewById<View>(R.id.retryButton).performClick()
        waitFor("list") { view<RecyclerView>(R.id.categories)!!.adapter?.itemCount == 6 }
        assertEquals(View.GONE, retry.visibility)
        // top10 is the adapter's list behind the pager row, and the test expects 12 entries in it
        // after the retry loads.
        assertEquals(12, (view<RecyclerView>(R.id.categories)!!.adapter as TopPodcastsAdapter).top10.size)
    }
}
