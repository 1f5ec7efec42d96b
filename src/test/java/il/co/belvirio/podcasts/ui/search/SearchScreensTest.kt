/*
 * Drives the Search tab of a full MainActivity and the results screen it opens, with a
 * PodcastServer, the app's Koin modules and a PlaybackControl whose LiveData hold no value. setUp
 * starts the server and Koin, creates LoggedEvents for reading analytics events, builds the
 * activity and selects the Search tab. Each test reaches the visible fragment through two levels
 * of primaryNavigationFragment and waits with await. The tests cover inline search, the results
 * screen for a keyword and for a category, the retry state when the server is down, and the
 * keyboard shown when the Top tab's search menu switches tabs.
 */
package il.co.belvirio.podcasts.ui.search

import analytics.LoggedEvents
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.player.PlaybackControl
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.analytics.analyticsModule
import il.co.belvirio.podcasts.network.networkKoinModule
import il.co.belvirio.podcasts.prefs.prefsModule
import il.co.belvirio.podcasts.repository.repositoryModule
import il.co.belvirio.podcasts.room.roomModule
import il.co.belvirio.podcasts.ui.BaseFragment
import il.co.belvirio.podcasts.ui.MainActivity
import il.co.belvirio.podcasts.ui.tops.TopPodcastsFragment
import il.co.belvirio.podcasts.ui.viewModelsModule
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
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
import podcastserver.PodcastServer

/** The Search tab of the main screen and the results screen against the stand-in server, with the app's Koin modules. */
@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {

    private lateinit var server: PodcastServer
    /**
     * The activity is built after Koin starts, so its lookups resolve against these modules.
     */
    private lateinit var main: MainActivity
    private lateinit var events: LoggedEvents

    /** The screens' media connection without a running playback service: no session, no playback. */
    private val standIns = module {
        single<PlaybackControl> {
            object : PlaybackControl {
                /**
                 * These LiveData have no initial value, and nothing in this file sets one, so
                 * observers receive no media or state.
                 */
                override val metadata: LiveData<MediaMetadataCompat> = MutableLiveData()
                override val playbackState: LiveData<PlaybackStateCompat> = MutableLiveData()
                override val transportControls: MediaControllerCompat.TransportControls? = null
                override fun play() {}
                override fun pause() {}
            }
        }
    }

    @Before
    fun setUp() {
        server = PodcastServer(Paths.get("stubs/server/podcasts.tsv"), 0)
        System.setProperty("podcasts.api.url", server.url())
        // As the app's start does
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkKoinModule, roomModule, prefsModule, repositoryModule, viewModelsModule, analyticsModule, standIns)
        }
        // This is created before the activity is built, and the tests read logged events from it
        // by name.
        events = LoggedEvents(RuntimeEnvironment.getApplication())
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling lets the activity's first navigation finish before the tab switch.
        shadowOf(Looper.getMainLooper()).idle()
        // Selecting the item switches tabs as a tap would. The idle after it completes the
        // fragment transactions.
        main.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.nav_search
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("podcasts.api.url")
        server.stop()
    }

    /**
     * The outer primary fragment is the selected tab's nav host. Its primary child is the
     * destination on screen.
     */
    private fun screen(): Fragment = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * requireViewById throws when the id is missing, so a wrong screen fails here instead of
     * giving a null.
     */
    private fun <T : View> view(id: Int): T = screen().requireView().requireViewById(id)

    /** Lets real time (the debounce timer, the network) and the main looper's clock run until check passes. */
    private fun await(check: () -> Boolean) {
        // Two hundred rounds of a 20 ms sleep plus 20 ms of looper time allow about four seconds
        // of wall time.
        repeat(200) {
            if (check()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        fail("condition not met")
    }

    private fun titles(list: RecyclerView): List<String> {
        // An explicit measure and a layout at 1080 by 4000 px make the RecyclerView attach
        // children for the items that fit, even if no layout pass has run yet. The titles are then
        // read in child order.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    @Test
    fun inlineSearchShowsResultsThenEmptyAndSearchesNothingForAnEmptyField() {
        val categories = view<RecyclerView>(R.id.categories)
        // The stubs data holds five categories.
        await { categories.adapter?.itemCount == 5 }
        assertEquals(listOf("News", "Science", "History", "Comedy", "Sport"), titles(categories))

        val field = view<TextView>(R.id.searchText)
        val results = view<RecyclerView>(R.id.results)
        // The keyword matches two podcasts in the stubs data, in the order asserted.
        field.text = "every"
        await { results.adapter?.itemCount == 2 }
        assertEquals(listOf("The Morning Brief", "Full Time"), titles(results))
        assertEquals(View.VISIBLE, view<View>(R.id.search_before).visibility)

        field.text = "nothing-like-this"
        await { results.adapter?.itemCount == 0 }
        assertEquals(View.VISIBLE, view<View>(R.id.empty_layout).visibility)

        // The current value is kept so the test can show that an empty field runs no search:
        // assertSame requires the very same object afterwards.
        val lastResult = (screen() as SearchFragment).viewModel.podcasts.value
        field.text = ""
        await { view<View>(R.id.search_before).visibility == View.GONE }
        assertSame(lastResult, (screen() as SearchFragment).viewModel.podcasts.value)
    }

    @Test
    fun resultsScreenOpensForTheKeywordAndForACategory() {
        val field = view<TextView>(R.id.searchText)
        field.text = "maps"
        // The editor action is sent only after the fragment reports textSearched.
        await { (screen() as SearchFragment).textSearched }
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        await { screen() is ResultsFragment && view<RecyclerView>(R.id.results).adapter?.itemCount == 1 }
        assertEquals("maps", view<TextView>(R.id.searchText).text.toString())
        // A keyword search leaves the toolbar without a title and keeps the keyword in the field.
        assertEquals(null, view<Toolbar>(R.id.toolbar).title)
        assertEquals(listOf("Old Maps"), titles(view(R.id.results)))
        // events.await waits for the logged search event. Its count parameter is a string, "1" for
        // the one match.
        assertEquals("1", events.await("search").getString("search_result_count"))

        main.currentNavController()!!.popBackStack()
        await { screen() is SearchFragment && screen().view != null }
        val categories = view<RecyclerView>(R.id.categories)
        await { categories.adapter?.itemCount == 5 }
        // titles is called for its layout side effect, so child 2 exists before it is clicked.
        titles(categories)
        // Child 2 is the third category, History, by the order asserted in the first test.
        categories.getChildAt(2).performClick()
        await { screen() is ResultsFragment && view<RecyclerView>(R.id.results).adapter?.itemCount == 4 }
        assertEquals(listOf("World Desk", "Past Tense", "Old Maps", "War Rooms"), titles(view(R.id.results)))
        assertEquals("History", events.await("categories_selected").getString("category"))
    }

    @Test
    fun serverFailureShowsRetry() {
        // The server is stopped before typing, so the search request fails.
        server.stop()
        view<TextView>(R.id.searchText).text = "every"
        await { view<View>(R.id.retryError).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view<View>(R.id.retry).visibility)
        // The inline search retries by searching again: no retry button
        assertEquals(View.GONE, view<View>(R.id.retryButton).visibility)
    }

    @Test
    fun topMenuSearchOpensTheSearchTabWithTheKeyboardTheBottomBarWithout() {
        val keyboard = shadowOf(main.getSystemService(InputMethodManager::class.java))
        assertFalse(keyboard.isSoftInputVisible)
        main.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.nav_top
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment is found among every host's children, and single fails unless exactly one
        // TopPodcastsFragment exists.
        val top = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.single { it is TopPodcastsFragment }
        top.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_search, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_search, main.findViewById<BottomNavigationView>(R.id.navView).selectedItemId)
        assertTrue(keyboard.isSoftInputVisible && view<View>(R.id.searchText).hasFocus())
        // The static flag must be false again once the Search screen has shown the keyboard.
        assertFalse(BaseFragment.showSearchKeyboard)
    }
}
