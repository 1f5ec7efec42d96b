/*
 * Base for the app's view models: it carries one-shot navigation and toast events, a rating
 * request flag and a loading flag, and turns the media session's state and metadata into one
 * CurrentPlayback stream. Settings and playback are resolved through Koin on first use, and
 * transport commands go to PlaybackControl. Playback setting changes are written to shared
 * preferences and then announced with PlaybackSettingsChanged on the default EventBus. Messaging
 * topics are subscribed and unsubscribed through Firebase Cloud Messaging.
 */
package app.main

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.navigation.NavArgs
import app.player.PlaybackControl
import app.podcasts.source.PodcastRepository
import com.google.firebase.messaging.FirebaseMessaging
import common.ObservableLiveData
import events.PlaybackSettingsChanged
import il.co.belvirio.podcasts.models.CurrentPlayback
import il.co.belvirio.podcasts.models.CurrentPlaybackImpl
import il.co.belvirio.podcasts.models.Episode
import org.greenrobot.eventbus.EventBus
import org.koin.java.KoinJavaComponent
import screens.PlayerScreen
import il.co.belvirio.podcasts.AppPrefs
import java.util.concurrent.TimeUnit

open class BaseViewModel<NA: NavArgs>(val arguments: NA) : ViewModel() {
    val navigationEvent = ObservableLiveData<NavigationEvent>()
    val toastEvent = ObservableLiveData<ToastEvent>()
    val ratingRequested = MutableLiveData<Boolean>()
    private val loadingState = MutableLiveData<Boolean>()

    /**
     * Koin's inject returns a Lazy, so each dependency is looked up on its first value access and
     * then reused.
     */
    private val prefsLazy = KoinJavaComponent.inject<AppPrefs>(AppPrefs::class.java)
    private val mediaLazy = KoinJavaComponent.inject<PlaybackControl>(PlaybackControl::class.java)
    private val repoLazy = KoinJavaComponent.inject<PodcastRepository>(PodcastRepository::class.java)

    /**
     * One mutable instance shared by both observers: they swap its state or meta and re-post the
     * same object. It must stay declared above playbackData, whose initializer reads it, and must
     * stay a CurrentPlaybackImpl, because the observers cast to that type.
     */
    protected var playback: CurrentPlayback = CurrentPlaybackImpl(null, null)
    /**
     * Starts with the empty playback, and re-emits it whenever the session's playback state or
     * metadata changes. Reading media here makes Koin resolve PlaybackControl while the view model
     * is being built.
     */
    val playbackData: LiveData<CurrentPlayback> = MediatorLiveData<CurrentPlayback>().apply {
        value = playback
        addSource(media.playbackState, PlaybackStateObserver(this, this@BaseViewModel))
        addSource(media.metadata, MetadataObserver(this, this@BaseViewModel))
    }


    val prefs: AppPrefs
        get() = prefsLazy.value

    protected val media: PlaybackControl
        get() = mediaLazy.value

    val onTheEndMode
        get() = prefs.sharedPreferences.getInt("ONTHEEND_EPISODE", 0)

    // 1 while the screen loads, else 0.
    fun stateCode(): Int = if (loadingState.value == true) 1 else 0

    /**
     * MutableLiveData.setValue, so call this on the main thread.
     */
    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    fun post(event: NavigationEvent) {
        navigationEvent.value = event
    }

    fun sendFeedback() {
        post(NavigationEvent.SendFeedback())
    }

    fun shareEpisode() {
        // Does nothing until some episode is loaded, meaning the id is not NONE_ID.
        if (playback.episodeId != CurrentPlayback.NONE_ID) {
            post(NavigationEvent.NavigateTo(PlayerScreen.Open(playback.episodeId)))
        }
    }


    fun play(episode: Episode) {
        // A different episode, or a stopped player, starts the episode from its media id; the same
        // episode that is still active only toggles. The stored play count goes 0→1, then 1→2
        // while asking for a rating; from 2 upward it stays the same, so the request is raised
        // only once.
        if (playback.episodeId != episode.id || playback.isStopped) {
            media.transportControls?.playFromMediaId(episode.mediaId, null)
            val plays = prefs.getInt(prefs.playCountKey)
            if (plays == 0) {
                prefs.putInt(prefs.playCountKey, plays + 1)
            } else if (plays == 1) {
                prefs.putInt(prefs.playCountKey, plays + 1)
                ratingRequested.value = true
            }
        } else {
            togglePlayback()
        }
    }

    fun setOnTheEnd(checked: Boolean) {
        if (checked) {
            prefs.sharedPreferences.edit().putInt("ONTHEEND_EPISODE", 1).apply()
        } else {
            // When unchecked, the value written depends on current playback: 3 while playing, else
            // 0.
            if (playbackData.value?.isPlaying == true && !checked) {
                prefs.sharedPreferences.edit().putInt("ONTHEEND_EPISODE", 3).apply()
            } else {
                prefs.sharedPreferences.edit().putInt("ONTHEEND_EPISODE", 0).apply()
            }
        }
        // SharedPreferences.apply updates the in-memory values at once, so listeners reading the
        // key see the new value.
        EventBus.getDefault().post(PlaybackSettingsChanged())
    }

    //timer
    fun setSleepTimer(minutes: Int) {
        // The stored value is an absolute deadline in epoch milliseconds. For example, 15 minutes
        // started at time T stores T + 900000; 0 minutes stores the current time.
        val sleepStartMs = System.currentTimeMillis()
        val intervalMs = TimeUnit.MINUTES.toMillis(minutes.toLong())
        prefs.sharedPreferences.edit().putLong("SLEEP_TIMER", sleepStartMs + intervalMs).apply()
        EventBus.getDefault().post(PlaybackSettingsChanged())
        prefs.sharedPreferences.edit().putInt("TIMER", minutes).apply()
    }

    fun subscribeTopic(topic: String) {
        val messaging = FirebaseMessaging.getInstance()
        // The topic gets the "subscribe-" prefix, so "news" becomes "subscribe-news".
        // unsubscribeTopic uses the same prefix, so calls with the same argument pair up.
        messaging.subscribeToTopic("subscribe-$topic")
    }

    // play pause
    fun togglePlayback() {
        // Playing pauses. Error or stopped restarts from the current media id. Any other state,
        // such as paused, resumes with play().
        if (playback.isPlaying) {
            media.transportControls?.pause()
        } else if (playback.isError || playback.isStopped) {
            val mediaId = playback.mediaId
            media.transportControls?.playFromMediaId(mediaId, null)
        } else {
            media.transportControls?.play()
        }
    }

    fun unsubscribeTopic(topic: String) {
        val messaging = FirebaseMessaging.getInstance()
        messaging.unsubscribeFromTopic("subscribe-$topic")
    }

    private class PlaybackStateObserver(val mediator: MediatorLiveData<CurrentPlayback>, val viewModel: BaseViewModel<*>) : Observer<Any>
    {
        override fun onChanged(value: Any?) {
            // Assumes the state source emits PlaybackStateCompat; any other type throws
            // ClassCastException.
            val state = value as PlaybackStateCompat;
            (viewModel.playback as CurrentPlaybackImpl).state = state
            mediator.value = viewModel.playback
        }
    }

    private class MetadataObserver(val mediator: MediatorLiveData<CurrentPlayback>, val viewModel: BaseViewModel<*>) : Observer<Any>
    {
        override fun onChanged(value: Any?) {
            // Assumes the metadata source emits MediaMetadataCompat; any other type throws
            // ClassCastException.
            val meta = value as MediaMetadataCompat
            (viewModel.playback as CurrentPlaybackImpl).meta = meta
            mediator.value = viewModel.playback
        }
    }
}
