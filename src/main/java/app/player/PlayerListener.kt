/*
 * Reports a finished episode with its position, and loads an episode or its logo by id through
 * callbacks that may receive null.
 */
package app.player

import android.graphics.Bitmap
import il.co.belvirio.podcasts.models.Episode

interface PlayerListener {
    fun onPlayingFinished(episodeId: String, position: Long)
    fun loadEpisode(episodeId: String, callback: (Episode?) -> Unit)
    fun loadLogo(episodeId: String, callback: (Bitmap?) -> Unit)
}
