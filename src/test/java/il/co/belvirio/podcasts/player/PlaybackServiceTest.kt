/*
 * Drives the playback service end to end through the app's PlaybackControl and a screen's
 * BaseViewModel. The app's Koin modules run against a local podcast server, and a proxy
 * EventTracker records the ids of completed episodes. Helpers step Robolectric's main looper in
 * small increments with short real sleeps, so the player's own threads can post back. Playback
 * needs startService first, and tests that start the service destroy it at the end so nothing
 * keeps playing. The tests cover play, pause, seek, the saved position and resume, reconnecting
 * after a refused connection, and what happens at an episode's end with the sleep timer and the
 * end-of-episode choice.
 */
package il.co.belvirio.podcasts.player

import analytics.EventTracker
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.navigation.NavArgs
import app.main.BaseViewModel
import app.player.PlaybackControl
import app.podcasts.source.EpisodeSource
import app.podcasts.source.PodcastRepository
import app.podcasts.source.Resource
import il.co.belvirio.podcasts.AppPrefs
import il.co.belvirio.podcasts.models.CurrentPlayback
import il.co.belvirio.podcasts.models.Episode
import il.co.belvirio.podcasts.network.networkKoinModule
import il.co.belvirio.podcasts.notification.notificationKoinModule
import il.co.belvirio.podcasts.prefs.prefsModule
import il.co.belvirio.podcasts.repository.repositoryModule
import il.co.belvirio.podcasts.room.roomModule
import java.lang.reflect.Proxy
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import podcastserver.PodcastServer

/**
 * The playback service and the app's playback connection (MediaBrowserController, BaseViewModel)
 * joined as the app joins them, with the app's Koin modules against the stand-in podcast server
 * (three seconds of audio per episode). The app's and ExoPlayer's packages are instrumented so that
 * their System.currentTimeMillis and nanoTime follow Robolectric's clock, as SystemClock does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [RoutedMediaSession::class, RoutedMediaController::class, RoutedTransportControls::class, TimedAudioTrack::class],
    instrumentedPackages = ["il.co.belvirio.podcasts", "app.main", "com.google.android.exoplayer2"]
)
class PlaybackServiceTest {
    private lateinit var server: PodcastServer
    /**
     * Ids the tracker was told were completed, in call order; only the proxy adds to this list.
     */
    private val completed = mutableListOf<String>()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = PodcastServer(Paths.get("stubs/server/podcasts.tsv"), 0)
        System.setProperty("podcasts.api.url", server.url())
        // The dynamic proxy answers every EventTracker method with null. Only
        // trackEpisodeCompleted is recorded, by the id of its first argument.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventTracker::class.java)) { _, method, args ->
            if (method.name == "trackEpisodeCompleted") completed += (args[0] as Episode).id
            null
        } as EventTracker
        startKoin {
            androidContext(app)
            // Registered as an extra module, so any code that asks Koin for an EventTracker gets
            // the proxy.
            modules(networkKoinModule, roomModule, prefsModule, repositoryModule, mediaKoinModule, notificationKoinModule,
                module { single { tracker } })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("podcasts.api.url")
        server.stop()
    }

    /** Runs the clock in small steps, letting the player's own threads keep up. */
    private fun advance(ms: Long, step: Long = 10) {
        // Runs ms / step rounds, and any remainder below one step is dropped. For example, 800 ms
        // gives 80 rounds of 10 ms, and 59000 ms with a step of 100 gives 590 rounds.
        repeat((ms / step).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            // The 1 ms real sleep gives background threads a moment to post work before the next
            // round.
            Thread.sleep(1)
        }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Allows at most 1500 rounds of 10 ms simulated time and 5 ms real sleep, about 15
        // simulated seconds, before failing with the named condition.
        repeat(1500) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Creates the service and lets MediaBrowserController (re)connect to it. */
    private fun startService(): ServiceController<HotcastPlayerService> {
        // create runs onCreate. The binder from onBind is then registered, so binding to this
        // component returns it.
        val service = Robolectric.buildService(HotcastPlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, HotcastPlayerService::class.java),
            service.get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        val control = get<PlaybackControl>(PlaybackControl::class.java)
        // Calling pause and then play makes the control use its connection and so gives it the
        // chance to connect; transportControls stays null until that succeeds.
        control.pause()
        control.play()
        waitFor("connection") { control.transportControls != null }
        return service
    }

    /** A screen's view model, which reads the playback through the connection. */
    private fun viewModel() = object : BaseViewModel<NavArgs>(object : NavArgs {}) {}.apply { playbackData.observeForever { } }

    /** Loads podcast 101 and its three episodes, as its screen does before one is played. */
    private fun loadPodcast() = runBlocking {
        // Waits for the emission that carries all three episodes, since earlier emissions can hold
        // fewer.
        get<PodcastRepository>(PodcastRepository::class.java).getPodcast(101, true).first { it.value?.episodes?.size == 3 }
    }

    private fun episode(id: String): Episode =
        runBlocking { get<EpisodeSource>(EpisodeSource::class.java).fetchEpisode(id).first { it is Resource.Success }.value!! }

    /**
     * Asserted non-null, so it can only be used after startService has connected.
     */
    private val controls get() = get<PlaybackControl>(PlaybackControl::class.java).transportControls!!
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun BaseViewModel<NavArgs>.now(): CurrentPlayback = playbackData.value!!

    private fun BaseViewModel<NavArgs>.state() = get<PlaybackControl>(PlaybackControl::class.java).playbackState.value!!.state

    @Test
    fun playPauseSeekAndResumeFromTheSavedPosition() {
        loadPodcast()
        val service = startService()
        val viewModel = viewModel()
        viewModel.play(episode("e101-1"))
        // Waiting for the 3000 ms duration as well as PLAYING ensures that the metadata has
        // reached the view model.
        waitFor("playing") { viewModel.state() == PlaybackStateCompat.STATE_PLAYING && viewModel.now().duration == 3000L }
        val metadata = get<PlaybackControl>(PlaybackControl::class.java).metadata.value!!
        assertEquals("3|e101-1", metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
        assertEquals("The Morning Brief: Part one", metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE))
        assertEquals("The Morning Brief", metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE))
        // Exactly one notification exists, titled with the episode, and the service has gone to
        // the foreground.
        assertEquals("The Morning Brief: Part one", notifications.single().extras.getString("android.title"))
        assertTrue(shadowOf(service.get()).lastForegroundNotification != null)
        // The "mediaId" pref holds the MediaId string of the playing episode; the resume step
        // below depends on it.
        assertEquals("3|e101-1", get<AppPrefs>(AppPrefs::class.java).prefs.getString("mediaId", null))

        val start = viewModel.now().currentPosition
        advance(800)
        val position = viewModel.now().currentPosition - start
        // 800 ms of clock must move the position by more than zero and by at most 1000 ms, which
        // allows for player-thread lag.
        assertTrue("position $position", position in 1L..1000L)
        viewModel.togglePlayback()
        waitFor("paused") { viewModel.state() == PlaybackStateCompat.STATE_PAUSED }
        val paused = viewModel.now().currentPosition
        advance(500)
        // While paused, the position stays fixed as the clock moves on.
        assertEquals(paused, viewModel.now().currentPosition)
        controls.seekTo(2500)
        waitFor("seek") { viewModel.now().currentPosition == 2500L }
        controls.rewind()
        // Rewinding from 2500 ms is expected to reach 0.
        waitFor("rewind") { viewModel.now().currentPosition == 0L }
        controls.seekTo(1500)
        // The position is read back through EpisodeSource, so this waits until 1500 has been
        // stored for the episode.
        waitFor("saved position") { episode("e101-1").position == 1500L }

        // A new service resumes the last episode from where it was left.
        service.destroy()
        // The new service is bound under the same component, and the connection has to be made
        // again.
        startService()
        waitFor("resumed") { viewModel.now().episodeId == "e101-1" && viewModel.state() == PlaybackStateCompat.STATE_PLAYING }
        // Playback goes on after resuming, so the position is at least the 1500 ms saved above.
        assertTrue(viewModel.now().currentPosition >= 1500L)
        // Unplugging the headset stops playback.
        app.sendBroadcast(Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0))
        // A headset-plug broadcast with state 0 reports the headset as unplugged.
        waitFor("stopped") { viewModel.now().isStopped }
        waitFor("notification hidden") { notifications.isEmpty() }
    }

    @Test
    fun playConnectsAgainAfterAFailedConnection() {
        val component = ComponentName(app, HotcastPlayerService::class.java)
        val bind = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)
        shadowOf(app).setComponentNameAndServiceForBindService(component,
            Robolectric.buildService(RefusingService::class.java).create().get().onBind(bind))
        val control = get<PlaybackControl>(PlaybackControl::class.java)
        control.play()
        shadowOf(Looper.getMainLooper()).idle()
        // After the refused connection there are no transport controls.
        assertEquals(null, control.transportControls)

        val service = Robolectric.buildService(HotcastPlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.get().onBind(bind))
        // With a working service now bound, a second play must connect again instead of staying in
        // the failed state.
        control.play()
        waitFor("connection") { control.transportControls != null }
        service.destroy()
    }

    @Test
    fun theEndPlaysThePodcastsNextEpisodeTheSleepTimerStopsAndSoDoesEndOfEpisodeOnce() {
        loadPodcast()
        val service = startService()
        val viewModel = viewModel()
        viewModel.play(episode("e101-1"))
        waitFor("playing") { viewModel.state() == PlaybackStateCompat.STATE_PLAYING }
        // fastForward is expected to carry e101-1 to its end, after which the podcast's next
        // episode plays and e101-1 is reported completed once.
        controls.fastForward()
        waitFor("next episode") { viewModel.now().episodeId == "e101-2" && viewModel.state() == PlaybackStateCompat.STATE_PLAYING }
        assertEquals(listOf("e101-1"), completed)

        // A one-minute timer: at 59 s it is still set and the service has not stopped itself, and
        // waitFor then runs the clock past the minute.
        viewModel.setSleepTimer(1)
        advance(59_000, step = 100)
        assertTrue(get<AppPrefs>(AppPrefs::class.java).isSleepTimerSet())
        assertFalse(shadowOf(service.get()).isStoppedBySelf)
        waitFor("sleep timer") { shadowOf(service.get()).isStoppedBySelf }
        assertFalse(get<AppPrefs>(AppPrefs::class.java).isSleepTimerSet())
        waitFor("stopped") { viewModel.now().isStopped }
        waitFor("notification hidden") { notifications.isEmpty() }

        // "End of episode" (the player screen's choice): the ended episode is not followed, and the choice is used once
        viewModel.setOnTheEnd(true)
        viewModel.play(episode("e101-2"))
        waitFor("played again") { viewModel.state() == PlaybackStateCompat.STATE_PLAYING }
        controls.fastForward()
        // With the end-of-episode choice, playback stops at the end instead of moving on.
        waitFor("stopped at the end") { viewModel.now().isStopped }
        advance(2000)
        assertEquals("e101-2", viewModel.now().episodeId)
        assertTrue(viewModel.now().isStopped)
        // The choice resets to 0 after one use, and the "mediaId" pref is cleared.
        assertEquals(0, viewModel.onTheEndMode)
        assertEquals(null, get<AppPrefs>(AppPrefs::class.java).prefs.getString("mediaId", null))
        waitFor("notification hidden") { notifications.isEmpty() }
        viewModel.play(episode("e101-2"))
        waitFor("played again") { viewModel.state() == PlaybackStateCompat.STATE_PLAYING }
        controls.fastForward()
        // Without the choice, the end of e101-2 again leads to e101-3, which shows the choice
        // applied only once.
        waitFor("next episode again") { viewModel.now().episodeId == "e101-3" && viewModel.state() == PlaybackStateCompat.STATE_PLAYING }
        // Nothing goes on playing into the next test
        service.destroy()
    }
}

/** A browser service that refuses every connection. */
class RefusingService : MediaBrowserServiceCompat() {
    /**
     * Returning null from onGetRoot rejects the connecting client.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: android.os.Bundle?): BrowserRoot? = null
    /**
     * No children are ever loaded, since no connection is accepted.
     */
    override fun onLoadChildren(parentId: String, result: Result<MutableList<android.support.v4.media.MediaBrowserCompat.MediaItem>>) {}
}
