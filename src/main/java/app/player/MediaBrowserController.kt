/*
 * Connects to the player service through a MediaBrowserCompat and republishes the session's
 * playback state and metadata as LiveData. play() starts the service and opens at most one
 * connection at a time. On connect, BrowserCallback builds a MediaControllerCompat whose
 * ControllerCallback copies each state and metadata change into the LiveData, using empty defaults
 * in place of null. pause() drops the connection, and connectStarted, shared by play(), pause()
 * and the connection callbacks, decides whether play() may connect again. transportControls hands
 * out the stored controller's controls, or tries to build a controller on demand.
 */
package app.player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import reporting.ErrorReporter

import il.co.belvirio.podcasts.player.HotcastPlayerService

/**
 * Construct on the main thread: the init block sets LiveData values with setValue, which requires
 * it.
 */
class MediaBrowserController(private val context: Context, serviceComponent: ComponentName) : PlaybackControl {

    private val isConnectedLive: MutableLiveData<Boolean> = MutableLiveData()
    private val playbackStateLive: MutableLiveData<PlaybackStateCompat> = MutableLiveData()
    private val metadataLive: MutableLiveData<MediaMetadataCompat> = MutableLiveData()

    /**
     * Fallbacks published at start and whenever the session reports null: STATE_NONE at position 0
     * with speed 0, and metadata with an empty media id and duration 0.
     */
    private val emptyPlaybackState: PlaybackStateCompat
    private val emptyMetadata: MediaMetadataCompat

    /**
     * Runs before connectionCallback and mediaBrowser are initialized, because they are declared
     * below it; it touches only the LiveData and the defaults.
     */
    init {
        isConnectedLive.value = false
        emptyPlaybackState = PlaybackStateCompat.Builder()
                .apply { setState(PlaybackStateCompat.STATE_NONE, 0, 0f) }
                .build()
        emptyMetadata = MediaMetadataCompat.Builder()
                .apply {
                    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
                    putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0L)
                }
                .build()
        playbackStateLive.value = emptyPlaybackState
        metadataLive.value = emptyMetadata
    }

    override val metadata: LiveData<MediaMetadataCompat>
        get() = metadataLive

    override val playbackState: LiveData<PlaybackStateCompat>
        get() = playbackStateLive

    /**
     * Ends the browser connection instead of sending a pause command; clearing connectStarted lets
     * the next play() connect again.
     */
    override fun pause() {
        mediaBrowser.disconnect()
        connectStarted = false
    }

    override fun play() {
        // Start the service
        try {
            // A failure to start the service is only reported, and play() still goes on to the
            // connection attempt.
            context.startService(Intent(context, HotcastPlayerService::class.java))
        } catch (e: Exception) {
            ErrorReporter.get().report(e)
        }
        // connectStarted stops repeated play() calls from requesting a second connection before
        // pause() or a failed connection clears it.
        if (!mediaBrowser.isConnected && !connectStarted) {
            connectStarted = true
            mediaBrowser.connect()
        }
    }

    override val transportControls: MediaControllerCompat.TransportControls?
        get() {
            // A controller stored by onConnected wins; otherwise one is built from the browser's
            // current session token.
            mediaController?.transportControls?.let { return it }
            // Reading this property also refreshes the connection flag.
            isConnectedLive.value = mediaBrowser.isConnected
            // The controller built here stays local, so mediaController remains null and later
            // reads repeat this step until onConnected stores one.
            val mediaController = try {
                mediaBrowser?.let {
                    MediaControllerCompat(context, it.sessionToken)
                            .apply { registerCallback(BrowserCallback(context).ControllerCallback()) }
                }
            } catch (e: Exception) {
                // Any error while building the controller is reported and the getter returns null.
                ErrorReporter.get().report(e)
                null
            }
            return mediaController?.transportControls
        }

    inner class BrowserCallback(private val context: Context) : MediaBrowserCompat.ConnectionCallback() {
        /**
         * One ControllerCallback per BrowserCallback, so onConnected can unregister exactly the
         * instance it registered before.
         */
        private val controllerCallback = ControllerCallback()

        // Connected: get a MediaController for the MediaSession.
        override fun onConnected() {
            // The previous connection's controller stops reporting to the LiveData.
            mediaController?.unregisterCallback(controllerCallback)
            MediaControllerCompat(context, mediaBrowser.sessionToken)
                    .apply { registerCallback(controllerCallback) }
                    .also { mediaController = it }

            // Set after mediaController is stored, so observers reacting to true already get the
            // new controller from transportControls.
            isConnectedLive.value = true
        }

        // Connection suspended.
        override fun onConnectionSuspended() {
            isConnectedLive.value = false
        }

        // Connection failed: the next play() requests a new connection.
        override fun onConnectionFailed() {
            isConnectedLive.value = false
            connectStarted = false
        }

        inner class ControllerCallback : MediaControllerCompat.Callback() {

            // Session destroyed: treated like a failed connection.
            override fun onSessionDestroyed() {
                // Goes through the outer connectionCallback rather than this enclosing
                // BrowserCallback; onConnectionFailed touches only the outer fields, so either way
                // the flag turns false and connectStarted is cleared.
                connectionCallback.onConnectionFailed()
            }

            // Playback state changed.
            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
                // Null becomes the STATE_NONE default, so observers never receive null.
                playbackStateLive.value = state ?: emptyPlaybackState
            }

            // Session extras changed.
            override fun onSessionEvent(event: String?, extras: Bundle?) {}

            // Metadata changed.
            override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
                // Null becomes the empty-id, zero-duration default.
                metadataLive.value = metadata ?: emptyMetadata
            }

            // Queue changed.
            override fun onQueueChanged(queue: MutableList<MediaSessionCompat.QueueItem>?) {}
        }
    }

    // Members
    private val connectionCallback: BrowserCallback = BrowserCallback(context)
    /**
     * The null argument is the root hints Bundle; every connection event goes to the single
     * connectionCallback.
     */
    private val mediaBrowser: MediaBrowserCompat =
        MediaBrowserCompat(context, serviceComponent, connectionCallback, null)

    /**
     * Assigned only in onConnected, and replaced on each reconnect.
     */
    private var mediaController: MediaControllerCompat? = null
    /**
     * True from connect() until pause() or onConnectionFailed clears it.
     */
    private var connectStarted: Boolean = false

    companion object
}
