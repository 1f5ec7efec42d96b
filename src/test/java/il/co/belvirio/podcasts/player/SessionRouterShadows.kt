/*
 * Lets media controllers reach a media session in Robolectric tests. The companion holds the
 * latest session callback with its handler. Transport commands are posted through that handler by
 * `dispatch`. Every controller created so far is kept, and metadata and playback state set on the
 * session are pushed to each of them. This state is static, so a later session's `setCallback`
 * replaces an earlier one, and `resetRouting` clears all of it between tests.
 */
package il.co.belvirio.podcasts.player

import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession

/**
 * Test stand-in for the system's media session service, which Robolectric leaves out: the media
 * controllers' transport controls reach the callback of the latest media session, and the
 * session's metadata and state reach its controllers. (The support library carries the state
 * itself in-process as well.)
 */
@Implements(MediaSession::class)
class RoutedMediaSession : ShadowMediaSession() {

    @Implementation
    fun setCallback(callback: MediaSession.Callback?, handler: Handler?) {
        // A null callback clears the route, so later transport commands are dropped. A null
        // handler falls back to the main looper.
        session = callback?.let { it to (handler ?: Handler(Looper.getMainLooper())) }
    }

    @Implementation
    fun setMetadata(metadata: MediaMetadata?) {
        // Kept so that a controller built after this call still starts with the current metadata.
        lastMetadata = metadata
        controllers.forEach { it.executeOnMetadataChanged(metadata) }
    }

    @Implementation
    fun setPlaybackState(state: PlaybackState?) {
        // The state is not stored, so a controller created later does not get it from this shadow.
        controllers.forEach { it.setPlaybackState(state) }
    }

    companion object {
        var session: Pair<MediaSession.Callback, Handler>? = null
        var lastMetadata: MediaMetadata? = null
        val controllers = mutableListOf<RoutedMediaController>()

        /**
         * Posting means the callback runs only when the handler's looper is idled, not inside the
         * transport call. With no session registered, the call is dropped.
         */
        fun dispatch(call: (MediaSession.Callback) -> Unit) {
            session?.let { (callback, handler) -> handler.post { call(callback) } }
        }

        @Resetter
        @JvmStatic
        fun resetRouting() {
            ShadowMediaSession.reset()
            session = null
            lastMetadata = null
            controllers.clear()
        }
    }
}

@Implements(MediaController::class)
class RoutedMediaController : ShadowMediaController() {
    @Implementation
    override fun __constructor__(context: Context, token: MediaSession.Token) {
        // The base shadow is set up first, before its metadata is set.
        super.__constructor__(context, token)
        setMetadata(RoutedMediaSession.lastMetadata)
        RoutedMediaSession.controllers += this
    }
}

@Implements(MediaController.TransportControls::class)
class RoutedTransportControls {
    /**
     * Each command only queues the matching callback method.
     */
    @Implementation fun play() = RoutedMediaSession.dispatch { it.onPlay() }
    @Implementation fun pause() = RoutedMediaSession.dispatch { it.onPause() }
    @Implementation fun stop() = RoutedMediaSession.dispatch { it.onStop() }
    @Implementation fun seekTo(pos: Long) = RoutedMediaSession.dispatch { it.onSeekTo(pos) }
    @Implementation fun rewind() = RoutedMediaSession.dispatch { it.onRewind() }
    @Implementation fun fastForward() = RoutedMediaSession.dispatch { it.onFastForward() }
    @Implementation fun playFromMediaId(mediaId: String, extras: Bundle?) =
        RoutedMediaSession.dispatch { it.onPlayFromMediaId(mediaId, extras) }
}
