package playback

import android.graphics.Bitmap
import il.co.belvirio.podcasts.models.Episode

/**
 * What the player asks of the app: the end of an episode, an episode by id and a podcast logo.
 * Answers arrive through the callbacks.
 */
interface MobileAdapter {
    fun completeEpisode(episodeId: String, podcastId: Long)
    fun getEpisode(episodeId: String, callback: (Episode?) -> Unit)
    fun getBitmap(url: String, callback: (Bitmap) -> Unit)
}
