package playback

import android.graphics.Bitmap
import il.co.belvirio.podcasts.models.Episode

/**
 * The playback service's side of [MobileAdapter]: each of the player's requests is answered by
 * the matching member here.
 */
interface PlayerListener : MobileAdapter {
    fun onPlayingFinished(episodeId: String, podcastId: Long)
    fun loadEpisode(episodeId: String, action: (Episode) -> Unit)
    fun loadLogo(url: String, action: (Bitmap) -> Unit)

    override fun completeEpisode(episodeId: String, podcastId: Long) = onPlayingFinished(episodeId, podcastId)

    override fun getEpisode(episodeId: String, callback: (Episode?) -> Unit) = loadEpisode(episodeId, callback)

    override fun getBitmap(url: String, callback: (Bitmap) -> Unit) = loadLogo(url, callback)
}
