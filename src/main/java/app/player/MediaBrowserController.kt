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
import androidx.lifecycle.v_2

import bb.d_2

import il.co.belvirio.podcasts.player.HotcastPlayerService

class MediaBrowserController(private val context: Context, serviceComponent: ComponentName) : PlaybackControl {

    private val isConnectedLive: v_2<Boolean> = v_2()
    private val playbackStateLive: v_2<PlaybackStateCompat> = v_2()
    private val metadataLive: v_2<MediaMetadataCompat> = v_2()

    private val emptyPlaybackState: PlaybackStateCompat
    private val emptyMetadata: MediaMetadataCompat

    /**
     * Seeds every LiveData so observers never see null before a session exists: not connected,
     * STATE_NONE at position 0, empty media id, duration 0.
     */
    init {
        isConnectedLive.l(false)
        emptyPlaybackState = PlaybackStateCompat.b_2()
                .apply { b(PlaybackStateCompat.STATE_NONE, 0, 0f) }
                .a()
        emptyMetadata = MediaMetadataCompat.b_2()
                .apply {
                    d(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
                    c(MediaMetadataCompat.METADATA_KEY_DURATION, 0L)
                }
                .a()
        playbackStateLive.l(emptyPlaybackState)
        metadataLive.l(emptyMetadata)
    }

    override val metadata: LiveData<MediaMetadataCompat>
        get() = metadataLive

    override val playbackState: LiveData<PlaybackStateCompat>
        get() = playbackStateLive

    /**
     * Clearing the flag lets the next play() request a connection again.
     */
    override fun pause() {
        mediaBrowser.a.X()
        connectStarted = false
    }

    /**
     * A failed service start is reported, not rethrown, and the connection is still attempted.
     */
    override fun play() {
        // Start the service
        try {
            context.startService(Intent(context, HotcastPlayerService::class.java))
        } catch (e: Exception) {
            d_2.a().b(e)
        }
        // connectStarted stops repeated play() calls from requesting a second connection before
        // pause() clears it.
        if (!mediaBrowser.a.J() && !connectStarted) {
            connectStarted = true
            mediaBrowser.a.Y()
        }
    }

    /**
     * Returns the stored controller's result first; otherwise builds a temporary one.
     */
    override val transportControls: MediaControllerCompat.d_2?
        get() {
            mediaController?.c()?.let { return it }
            isConnectedLive.l(true)
            // This local shadows the field, so the new controller is not kept; a failure is
            // reported and yields null.
            val mediaController = try {
                mediaBrowser?.let {
                    MediaControllerCompat(context, it.a())
                            .apply { d(BrowserCallback(context).ControllerCallback()) }
                }
            } catch (e: Exception) {
                d_2.a().b(e)
                null
            }
            return mediaController?.c()
        }

    inner class BrowserCallback(private val context: Context) : MediaBrowserCompat.b_2() {
        // Connected: get a MediaController for the MediaSession.
        override fun a() {
            // Stored so later transportControls calls reuse this controller.
            MediaControllerCompat(context, mediaBrowser.a())
                    .apply { d(ControllerCallback()) }
                    .also { mediaController = it }

            isConnectedLive.l(true)
        }

        // Connection suspended.
        override fun b() {
            isConnectedLive.l(false)
        }

        // Connection failed.
        override fun c() {
            isConnectedLive.l(false)
        }

        inner class ControllerCallback : MediaControllerCompat.a_2() {

            // Session destroyed: treated like a failed connection.
            override fun d() {
                // Delegates to the failure handler, which marks the connection as down.
                connectionCallback.c()
            }

            // Playback state changed.
            override fun b(state: PlaybackStateCompat?) {
                // A null state falls back to the empty state, keeping observers on a non-null
                // value.
                playbackStateLive.l(state ?: emptyPlaybackState)
            }

            // Session extras changed.
            override fun e(event: String?, extras: Bundle?) {}

            // Metadata changed.
            override fun a(metadata: MediaMetadataCompat?) {
                metadataLive.l(metadata ?: emptyMetadata)
            }

            // Queue changed.
            override fun c(queue: MutableList<MediaSessionCompat.QueueItem>?) {}
        }
    }

    // Members
    private val connectionCallback: BrowserCallback = BrowserCallback(context)
    /**
     * Declared after connectionCallback because construction passes it; reordering would pass an
     * uninitialised callback.
     */
    private val mediaBrowser: MediaBrowserCompat =
        MediaBrowserCompat(context, serviceComponent, connectionCallback, null)

    private var mediaController: MediaControllerCompat? = null
    private var connectStarted: Boolean = false

    companion object
}
