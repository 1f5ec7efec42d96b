/*
 * Hosts a media session and podcast player as a bound media browser service, keeping a foreground
 * playback notification, auto-advance to the next episode and a sleep timer in step with playback.
 * The session controller's callback merges metadata and state into one playback object and hands
 * it to notifyPlaybackUpdated, which saves the position, shows or hides the notification, restarts
 * or cancels the sleep timer and stores the mediaId used for resume. onCreate builds the session
 * first, because the player and notification manager are created from it, then replays the stored
 * mediaId. Coroutines run on the main thread under scopeJob, which onDestroy cancels.
 */
package il.co.belvirio.podcasts.player

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.media.MediaBrowserServiceCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import events.TimerEvent
import headset.HeadsetListener
import headset.HeadsetController
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.CurrentPlayback
import il.co.belvirio.podcasts.models.CurrentPlaybackImpl
import il.co.belvirio.podcasts.models.Episode
import il.co.belvirio.podcasts.player.headset.HeadsetType
import il.co.belvirio.podcasts.ui.MainActivity
import java.net.SocketTimeoutException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import notifications.PlayerNotificationListener
import notifications.PlaybackNotificationManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import playback.PlayerListener
import playback.PodcastPlayer
import il.co.belvirio.podcasts.AppPrefs
import reporting.ErrorReporter
import app.podcasts.source.EpisodeSource
import app.podcasts.source.Resource

class HotcastPlayerService : MediaBrowserServiceCompat(), KoinComponent, PlayerNotificationListener, PlayerListener, HeadsetListener {
    /**
     * Lets updateForeground act only on a real change, so startForeground and stopForeground are
     * not called twice in a row.
     */
    private var isForeground = false

    private lateinit var notificationManager: PlaybackNotificationManager
    private var sleepTimer: CountDownTimer? = null
    /**
     * Pending next-episode lookup, kept so a finish, an end-of-episode stop or the sleep timer can
     * cancel it before it starts playback again.
     */
    private var nextEpisode: Job? = null
    private lateinit var player: PodcastPlayer

    private val scopeJob = Job()
    private val scope = CoroutineScope(Dispatchers.Main + scopeJob)

    /**
     * Lazy, first touched in onCreate; tapping the session opens MainActivity with the
     * "openplayer" extra, and FLAG_UPDATE_CURRENT refreshes the extras of an existing
     * PendingIntent with request code 1.
     */
    private val mediaSession: MediaSessionCompat by lazy {
        MediaSessionCompat(this, getString(R.string.app_name)).apply {
            val i = Intent(this@HotcastPlayerService, MainActivity::class.java)
            i.putExtra("openplayer", true)
            setSessionActivity(PendingIntent.getActivity(this@HotcastPlayerService, 1, i, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
    }

    private val mediaControllerCallback = object : MediaControllerCompat.Callback() {

        // One object for the service's life, so each callback overwrites only its own half and
        // keeps the other; a null metadata or state leaves the previous value but still notifies.
        private val playback = CurrentPlaybackImpl(null, null)

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            metadata?.run { playback.meta = this }
            notifyPlaybackUpdated(playback)
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            state?.run { playback.state = this }
            notifyPlaybackUpdated(playback)
        }
    }

    private val repository by inject<EpisodeSource>()
    private val preferences by inject<AppPrefs>()
    private val headphoneReceiver by inject<HeadsetController>(named(HeadsetType.HeadPhone))
    private val bluetoothReceiver by inject<HeadsetController>(named(HeadsetType.Bluetooth))

    /**
     * A paused playback, neither playing nor stopped, leaves the notification and sleep timer as
     * they are.
     */
    private fun notifyPlaybackUpdated(playback: CurrentPlayback) {
        // Save the current episode's position
        if (!playback.episodeId.isNullOrEmpty()) {
            scope.launch { repository.updatePosition(playback.episodeId, playback.currentPosition) }
        }

        if (playback.isPlaying) {
            notificationManager.showNotification()
            // startSleepTimer cancels the old timer first, so each playing update rebuilds it from
            // the stored deadline rather than stacking timers.
            startSleepTimer()
        } else if (playback.isStopped) {
            notificationManager.hideNotification()
            cancelSleepTimer()
        }
        // save the last presented item to resume
        if (playback.isPresented && !playback.isStopped && !playback.mediaId.isNullOrBlank()) {
            // Only a presented, not stopped item with a mediaId is kept; putString with null
            // removes the key, so onCreate then reads "" and skips resume.
            preferences.prefs.edit().putString("mediaId", playback.mediaId).apply()
        } else {
            preferences.prefs.edit().putString("mediaId", null).apply()
        }
    }

    /**
     * Any earlier lookup is cancelled first, so only the latest finish can choose what plays next.
     */
    override fun onPlayingFinished(episodeId: String, podcastId: Long) {
        nextEpisode?.cancel()
        // "End of episode" chosen on the player screen: the choice is cleared and playback stops as the
        // sleep timer stops it, once the player has done with this end (stopping it ends it again)
        if (preferences.prefs.getInt("ONTHEEND_EPISODE", 0) == 1) {
            preferences.prefs.edit().putInt("ONTHEEND_EPISODE", 0).apply()
            scope.launch {
                player.stop()
                nextEpisode?.cancel()
                stopSelf()
            }
            return
        }
        // If the repository finds no next episode, playback stays ended.
        nextEpisode = scope.launch {
            val episode = repository.findNextEpisode(episodeId, podcastId)
            episode?.let { player.play(it, true) }
        }
    }

    override fun updateForeground(id: Int, notification: Notification, foreground: Boolean) {
        if (!isForeground && foreground) {
            startForeground(id, notification)
            isForeground = true
        } else if (isForeground && !foreground) {
            // Passing false leaves the notification shown while the service leaves the foreground.
            stopForeground(false)
            isForeground = false
        }
    }

    override fun onNotificationStarted() {
    }

    override fun loadEpisode(episodeId: String, action: (Episode) -> Unit) {
        scope.launch {
            // Loading and error values are skipped and take(1) ends collection at the first
            // Success; a Success with a null value calls nothing, and if no Success ever arrives
            // the coroutine waits until scopeJob is cancelled.
            repository.fetchEpisode(episodeId).filter { it is Resource.Success }.take(1)
                    .collect {
                        action(it.value ?: return@collect)
                    }
        }
    }

    override fun stopPlayback() {
        // Goes through the session's transport controls rather than calling the player directly.
        mediaSession.controller.transportControls.stop()
    }

    override fun loadLogo(url: String, action: (Bitmap) -> Unit) {
        scope.launch {
            // Glide's submit().get() blocks, so it runs on the IO dispatcher; the bitmap is
            // centre-cropped to 100 by 100 with 8 px rounded corners.
            val image = withContext(Dispatchers.IO) {
                try {
                    return@withContext Glide
                            .with(this@HotcastPlayerService).asBitmap().centerCrop()
                            .override(100, 100)
                            .transform(RoundedCorners(8)).load(url).submit().get()
                } catch (e: ExecutionException) {
                    ErrorReporter.get().report(e)
                } catch (e: InterruptedException) {
                    ErrorReporter.get().report(e)
                } catch (e: SocketTimeoutException) {
                    ErrorReporter.get().report(e)
                } catch (e: Exception) {
                    ErrorReporter.get().report(e)
                }
                // Any failure is reported and yields null, so action is not called.
                return@withContext null
            }
            image?.let { action(it) }
        }
    }

    override fun onNotificationDismissed(id: Int, dismissedByUser: Boolean) {
        // Only a user dismissal stops playback; either way the service leaves the foreground and
        // removes the notification.
        if (dismissedByUser) player.stop()
        if (isForeground) stopForeground(true)
        isForeground = false
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot? {
        return BrowserRoot("YOUR_UNIQUE_MEDIA_ROOT_ID", null)
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        TODO("not implemented")
    }

    private fun cancelSleepTimer() {
        sleepTimer?.cancel()
        sleepTimer = null
    }

    override fun onCreate() {
        super.onCreate()
        mediaSession.run {
            setSessionToken(sessionToken)
            controller.registerCallback(mediaControllerCallback)
        }
        // Needs the session, so it must come after the session setup above; the service is passed
        // as the player's listener.
        player = get<PodcastPlayer> { parametersOf(mediaSession, this) }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The cast needs the ExoPodcastPlayer implementation and throws for any other
        // PodcastPlayer.
        notificationManager = get<PlaybackNotificationManager> {
            parametersOf(
                sessionToken,
                this,
                (player as ExoPodcastPlayer).player
            )
        }
        headphoneReceiver.register(this, this)
        bluetoothReceiver.register(this, this)
        // resume last known player state here
        val mediaId = preferences.prefs.getString("mediaId", "")
        // Resumes the item saved by notifyPlaybackUpdated.
        if (!mediaId.isNullOrBlank()) mediaSession.controller.transportControls.playFromMediaId(mediaId, null)
        // Picks up a sleep deadline that was set before the service started.
        startSleepTimer()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The system recreates the service after killing it; the intent itself is not read.
        return START_STICKY
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        headphoneReceiver.unregister(this)
        bluetoothReceiver.unregister(this)
        notificationManager.hideNotification()
        // The player is stopped before release, and the controller callback is removed before the
        // session is released.
        player.stop()
        player.release()
        mediaSession.run {
            controller.unregisterCallback(mediaControllerCallback)
            isActive = false
        }
        cancelSleepTimer()
        mediaSession.release()
        // Cancelled near the end, dropping any coroutine still pending, such as a position save or
        // next-episode lookup.
        scopeJob.cancel()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the app's task ends the service.
        stopSelf()
    }

    /**
     * Sticky, so registering in onCreate delivers the last posted TimerEvent at once; its contents
     * are ignored and the deadline is re-read from preferences.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onTimerEvent(timerEvent: TimerEvent) {
        startSleepTimer()
    }

    private fun startSleepTimer() {
        cancelSleepTimer()
        if (preferences.isSleepTimerSet()) {
            // "SLEEP_TIMER" holds a wall-clock deadline in milliseconds, so the duration is what
            // remains: a deadline ten minutes ahead gives 600000 ms, ticking every second; a
            // deadline already passed gives a negative duration, which CountDownTimer finishes at
            // once.
            sleepTimer = object : CountDownTimer(preferences.prefs.getLong("SLEEP_TIMER", 0) - System.currentTimeMillis(), 1000) {
                override fun onFinish() {
                    player.stop()
                    // Stopping an ended episode finishes it again; a next-episode lookup still in
                    // flight would start playback again.
                    nextEpisode?.cancel()
                    stopSelf()
                    // Clearing the deadline last keeps a later startSleepTimer from starting the
                    // same timer again.
                    preferences.clearSleepTimer()
                }

                override fun onTick(millisUntilFinished: Long) {
                    Log.e("SleepTimer", "onTick: $millisUntilFinished")
                }
            }
            sleepTimer?.start()
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
