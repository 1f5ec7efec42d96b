package il.co.belvirio.podcasts.ui.podcast

import android.app.NotificationManager
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.player.PlaybackControl
import app.podcasts.source.PodcastListSource
import app.podcasts.source.PodcastRepository
import app.podcasts.source.Resource
import il.co.belvirio.podcasts.AppPrefs
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.analytics.analyticsModule
import il.co.belvirio.podcasts.network.networkKoinModule
import il.co.belvirio.podcasts.prefs.prefsModule
import il.co.belvirio.podcasts.repository.repositoryModule
import il.co.belvirio.podcasts.room.roomModule
import il.co.belvirio.podcasts.ui.viewModelsModule
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import podcastserver.PodcastServer

/** The podcast screen in a navigation host, with the app's Koin modules against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class PodcastScreenTest {

    private lateinit var server: PodcastServer

    /** Until the playback service is in the build: no media session. */
    private val standIns = module {
        single<PlaybackControl> {
            object : PlaybackControl {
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
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkKoinModule, roomModule, prefsModule, repositoryModule, viewModelsModule, analyticsModule, standIns)
        }
        // Push topics are left alone while notifications are off
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
            .setNotificationsEnabled(false)
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("podcasts.api.url")
        server.stop()
    }

    /** Opens the podcast screen as the Top graph's destination and waits until [ready] holds. */
    private fun open(podcastId: Long, ready: (View) -> Boolean): View {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.nav_top)
        graph.startDestination = R.id.podcastFragment
        host.navController.setGraph(graph, bundleOf("podcastId" to podcastId))
        shadowOf(Looper.getMainLooper()).idle()
        val view = host.childFragmentManager.fragments.single { it is PodcastFragment }.requireView()
        return awaitView(view, ready)
    }

    private fun awaitView(view: View, ready: (View) -> Boolean): View {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (ready(view)) return view
            Thread.sleep(50)
        }
        throw AssertionError("the podcast screen did not get ready")
    }

    private fun rows(view: View): List<View> {
        val list = view.findViewById<RecyclerView>(R.id.episodes)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun followedShown(view: View) = rows(view).firstOrNull()?.findViewById<View>(R.id.followed)?.visibility == View.VISIBLE

    private fun followShown(view: View) = rows(view).firstOrNull()?.findViewById<View>(R.id.follow)?.visibility == View.VISIBLE

    @Test
    fun openingShowsTheEpisodesNewestFirstAndTheSubjects() {
        // The app stores the categories first (main view model / search tab)
        runBlocking {
            withTimeout(10_000) {
                get<PodcastListSource>(PodcastListSource::class.java).fetchCategories().first { it is Resource.Success && it.value!!.size == 5 }
            }
        }
        val view = open(302) { rows(it).size == 4 && rows(it)[0].text(R.id.subjects).isNotEmpty() }
        val rows = rows(view)
        assertEquals("Old Maps", rows[0].text(R.id.title))
        assertEquals("History", rows[0].text(R.id.subjects))
        assertEquals(
            listOf("Old Maps: Special guest", "Old Maps: Listener questions", "Old Maps: Part one"),
            rows.drop(1).map { it.text(R.id.title) })
    }

    @Test
    fun followIsStoredAndReadBackAndUnfollowRevertsIt() {
        val repository = get<PodcastRepository>(PodcastRepository::class.java)
        val prefs = get<AppPrefs>(AppPrefs::class.java)
        fun followedIds() = runBlocking { repository.fetchAllPodcasts().first { it is Resource.Success }.value!!.map { it.id } }

        var view = open(302) { followShown(it) }
        rows(view)[0].findViewById<View>(R.id.follow).performClick()
        awaitView(view) { followedShown(it) && !followShown(it) }
        assertEquals(listOf(302L), followedIds())
        assertEquals(1, prefs.getInt(prefs.followedCountKey))

        // Leaving and opening the screen again shows it followed
        view = open(302) { followedShown(it) }
        rows(view)[0].findViewById<View>(R.id.followed).performClick()
        awaitView(view) { followShown(it) && !followedShown(it) }
        assertEquals(emptyList<Long>(), followedIds())
    }

    @Test
    fun failedLoadShowsRetryAndRetryLoadsThePodcast() {
        val port = server.port()
        server.stop()
        val view = open(302) { it.findViewById<View>(R.id.retryError).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.retryView).visibility)
        assertEquals(0, rows(view).size)

        server = PodcastServer(Paths.get("stubs/server/podcasts.tsv"), port)
        view.findViewById<View>(R.id.retryButton).performClick()
        awaitView(view) { rows(it).size == 4 }
        assertEquals(View.GONE, view.findViewById<View>(R.id.retryView).visibility)
        assertEquals("Old Maps", rows(view)[0].text(R.id.title))
    }
}
