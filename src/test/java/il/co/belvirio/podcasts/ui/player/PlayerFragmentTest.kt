/*
 * Runs the player screen and the main screen's mini player under Robolectric, with the app's Koin
 * modules, a PodcastServer started on port 0 from the stubs file as the API, and a playback module
 * whose metadata and state are two LiveData fields that the tests assign directly. setUp starts
 * the server, points the podcasts.api.url property at it, initialises Firebase and starts Koin,
 * and tearDown undoes these steps. Each test builds MainActivity, finds the PlayerFragment among
 * the nav hosts' children, and polls the main looper until the episode title is filled before it
 * reads the TextViews.
 */
package il.co.belvirio.podcasts.ui.player

import analytics.EventTracker
import android.content.Intent
import android.view.View
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import app.player.PlaybackControl
import il.co.belvirio.podcasts.AppPrefs
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.ui.MainActivity
import il.co.belvirio.podcasts.view.MiniPlayerView
import il.co.belvirio.podcasts.network.networkKoinModule
import il.co.belvirio.podcasts.prefs.prefsModule
import il.co.belvirio.podcasts.repository.repositoryModule
import il.co.belvirio.podcasts.room.roomModule
import il.co.belvirio.podcasts.ui.viewModelsModule
import java.lang.reflect.Proxy
import java.nio.file.Paths
import app.podcasts.source.EpisodeSource
import app.podcasts.source.Resource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import org.robolectric.shadows.ShadowLooper
import podcastserver.PodcastServer

/** The player screen and the mini player in the main screen, with the app's Koin modules against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PlayerFragmentTest {

    /**
     * A new server is created in every setUp and stopped in tearDown, so no test shares a server
     * with another.
     */
    private lateinit var server: PodcastServer

    /**
     * The PlaybackControl in noPlayback exposes these two objects, so assigning value here changes
     * what the screens observe. Both start as built with no fields set, which means no media id
     * and no position.
     */
    private val metadata = MutableLiveData(MediaMetadataCompat.Builder().build())
    private val state = MutableLiveData(PlaybackStateCompat.Builder().build())

    // A playback connection that reports the state set above and plays nothing, and analytics
    // events that go nowhere.
    private val noPlayback = module {
        // The proxy answers every EventTracker call with null, so methods that return Unit or an
        // object do nothing.
        single<EventTracker> {
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventTracker::class.java)) { _, _, _ -> null } as EventTracker
        }
        single<PlaybackControl> {
            object : PlaybackControl {
                /**
                 * The label is needed because a bare metadata here would refer to the property
                 * being declared, not to the test's field.
                 */
                override val metadata = this@PlayerFragmentTest.metadata
                override val playbackState = this@PlayerFragmentTest.state
                /**
                 * With no transport controls and empty play and pause methods, the playback state
                 * moves only when a test assigns it.
                 */
                override val transportControls: MediaControllerCompat.TransportControls? = null
                override fun play() {}
                override fun pause() {}
            }
        }
    }

    @Before
    fun setUp() {
        // The stubs path is relative, so it resolves against the working directory of the test
        // process.
        server = PodcastServer(Paths.get("stubs/server/podcasts.tsv"), 0)
        System.setProperty("podcasts.api.url", server.url())
        com.google.firebase.FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkKoinModule, roomModule, prefsModule, repositoryModule, viewModelsModule, noPlayback)
        }
    }

    @After
    fun tearDown() {
        // Koin is global, so without stopKoin the next setUp's startKoin would fail because an
        // application is already started.
        stopKoin()
        System.clearProperty("podcasts.api.url")
        server.stop()
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so the tab nav hosts and their
     * first fragments exist when it returns.
     */
    private fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The PlayerFragment sits inside the child manager of one of the activity's fragments. single
     * throws unless exactly one PlayerFragment is found, so this fails when the player is not open
     * or is open twice.
     */
    private val MainActivity.screen get() =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.single { it is PlayerFragment }

    /** Waits until the player screen shows its episode's title. */
    private fun MainActivity.player(): PlayerFragment {
        // The title arrives asynchronously. Each round sleeps 100 ms of real time and then runs
        // the posted looper tasks, so 50 rounds allow about five seconds. On timeout the fragment
        // is still returned, and the caller's assertion reports the empty title.
        ShadowLooper.idleMainLooper()
        val fragment = screen as PlayerFragment
        repeat(50) {
            if (fragment.text(R.id.episodeTitle).isNotEmpty()) return fragment
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        return fragment
    }

    /** Opens the player on an episode as the screens do, through the current tab's graph. */
    private fun openPlayer(episodeId: String): PlayerFragment = openMain().run {
        // The !! fails the test if no tab controller exists. The episodeId key is the argument the
        // player destination is given.
        currentNavController()!!.navigate(R.id.playerFragment, bundleOf("episodeId" to episodeId))
        player()
    }

    private fun PlayerFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun openingThePlayerShowsTheEpisode() {
        // The duration shows hours as 1:05:25 (3,925 s). The position uses mm:ss and stays 00:00
        // because the playback state set above has no position.
        val player = openPlayer("e302-2")
        assertEquals("Old Maps: Listener questions", player.text(R.id.episodeTitle))
        assertEquals("Old Maps", player.text(R.id.podcastTitle))
        assertEquals("1:05:25", player.text(R.id.duration))
        assertEquals("00:00", player.text(R.id.position))
    }

    @Test
    fun controlsStoreTheirChoice() {
        val player = openPlayer("e302-2")
        // This reads the AppPrefs that the running Koin supplies, which is the store the
        // fragment's controls write to.
        val prefs = get<AppPrefs>(AppPrefs::class.java)
        fun click(id: Int) = player.requireView().findViewById<TextView>(id).performClick()
        // Speed 1.5x: stored for the playback service and shown on the speed button
        click(R.id.speed_15x)
        assertEquals(1.5f, prefs.getPlaybackSpeed())
        assertEquals("1.5x", player.text(R.id.speed))
        // A 15-minute sleep timer: its end time and minutes are stored
        val start = System.currentTimeMillis()
        click(R.id.timer_15)
        assertEquals(15, prefs.preferences.getInt("TIMER", 0))
        // Fifteen minutes is 900,000 ms. The upper bound leaves 5 s for the time between reading
        // start and the click computing the end time.
        assertTrue(prefs.preferences.getLong("SLEEP_TIMER", 0) - start in 900_000L..905_000L)
        assertTrue(prefs.hasTimer())
        // Favourite: stored in Room, and the screen follows
        player.requireView().findViewById<android.view.View>(R.id.favoriteMark).performClick()
        // The favourite is stored asynchronously. Ten rounds of a 50 ms sleep plus looper idling
        // give the write about half a second before Room is read.
        repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        // first suspends until the flow emits a Success and skips any earlier value. runBlocking
        // holds the test thread until that happens.
        val favorites = runBlocking { get<EpisodeSource>(EpisodeSource::class.java).fetchFavoriteEpisodes().first { it is Resource.Success } }
        assertEquals(listOf("e302-2"), favorites.value!!.map { it.id })
    }

    @Test
    fun miniPlayerShowsThePreparedEpisodeAndOpensThePlayer() {
        metadata.value = MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "3|e302-1")
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 2_710_000).build()
        // The position is 90,500 ms, shown as 01:30 because 90.5 s becomes 1 min 30 s. The
        // duration of 2,710,000 ms is 45:10.
        state.value = PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PAUSED, 90_500, 1f).build()
        // The playback notification's intent: a new main screen opens the player on that episode
        val fromNotification = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("openplayer", true)).setup().get()
        // This activity was built with openplayer set, and the test expects it to open the player
        // on its own for the episode in metadata.
        assertEquals("Old Maps: Part one", fromNotification.player().text(R.id.episodeTitle))
        // This second MainActivity, built without the extra, starts on its tab. It shows the mini
        // player because the shared state is paused and carries metadata.
        val main = openMain()
        val miniPlayer = main.findViewById<MiniPlayerView>(R.id.miniPlayer)
        assertEquals(View.VISIBLE, miniPlayer.visibility)
        miniPlayer.performClick()
        val player = main.player()
        assertEquals("Old Maps: Part one", player.text(R.id.episodeTitle))
        assertEquals("01:30", player.text(R.id.position))
        // The mini player is hidden while the player screen is shown.
        assertEquals(View.GONE, miniPlayer.visibility)
        // Stopped playback hides it on the other screens too
        main.onBackPressed()
        // Idling runs the pop of the player and the visibility updates that follow it before the
        // check.
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, miniPlayer.visibility)
        // setValue on the main thread reaches active observers synchronously, so the next line
        // sees GONE without idling.
        state.value = PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_STOPPED, 0, 1f).build()
        assertEquals(View.GONE, miniPlayer.visibility)
    }
}
