package il.co.belvirio.podcasts.ui.player

import analytics.EventTracker
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.main.NavigationControllerProvider
import app.player.PlaybackControl
import il.co.belvirio.podcasts.AppPrefs
import il.co.belvirio.podcasts.R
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

/** The player screen, opened through a tab graph with the app's Koin modules against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PlayerFragmentTest {

    class HostActivity : AppCompatActivity(), NavigationControllerProvider {
        lateinit var host: NavHostFragment

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            host = NavHostFragment.create(R.navigation.nav_top)
            supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        }

        override fun currentNavController(): NavController = host.navController
        override fun navigateUp() = host.navController.navigateUp()
        override fun showSearchTab() {}
    }

    private lateinit var server: PodcastServer

    // A playback connection that plays nothing, and analytics events that go nowhere.
    private val noPlayback = module {
        single<EventTracker> {
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventTracker::class.java)) { _, _, _ -> null } as EventTracker
        }
        single<PlaybackControl> {
            object : PlaybackControl {
                override val metadata = MutableLiveData(MediaMetadataCompat.Builder().build())
                override val playbackState = MutableLiveData(PlaybackStateCompat.Builder().build())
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
            modules(networkKoinModule, roomModule, prefsModule, repositoryModule, viewModelsModule, noPlayback)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("podcasts.api.url")
        server.stop()
    }

    /** Opens the player on an episode and waits until its title shows. */
    private fun openPlayer(episodeId: String): PlayerFragment {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        activity.host.navController.navigate(R.id.playerFragment, bundleOf("episodeId" to episodeId))
        ShadowLooper.idleMainLooper()
        val fragment = activity.host.childFragmentManager.primaryNavigationFragment as PlayerFragment
        repeat(50) {
            if (fragment.requireView().findViewById<TextView>(R.id.episodeTitle).text.isNotEmpty()) return fragment
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        return fragment
    }

    private fun PlayerFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun openingThePlayerShowsTheEpisode() {
        val player = openPlayer("e302-2")
        assertEquals("Old Maps: Listener questions", player.text(R.id.episodeTitle))
        assertEquals("Old Maps", player.text(R.id.podcastTitle))
        assertEquals("1:05:25", player.text(R.id.duration))
        assertEquals("00:00", player.text(R.id.position))
    }

    @Test
    fun controlsStoreTheirChoice() {
        val player = openPlayer("e302-2")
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
        assertTrue(prefs.preferences.getLong("SLEEP_TIMER", 0) - start in 900_000L..905_000L)
        assertTrue(prefs.hasTimer())
        // Favourite: stored in Room, and the screen follows
        player.requireView().findViewById<android.view.View>(R.id.favoriteMark).performClick()
        repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        val favorites = runBlocking { get<EpisodeSource>(EpisodeSource::class.java).fetchFavoriteEpisodes().first { it is Resource.Success } }
        assertEquals(listOf("e302-2"), favorites.value!!.map { it.id })
    }
}
