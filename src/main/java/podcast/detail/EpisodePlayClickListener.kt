/*
 * Forwards any click to the given callback, passing the EpisodePlayable fixed at construction as
 * its Episode argument.
 */
package podcast.detail

import android.view.View
import il.co.belvirio.podcasts.models.Episode
import il.co.belvirio.podcasts.models.EpisodePlayable

class EpisodePlayClickListener(private val listener: (Episode) -> Unit,
                               private val playable: EpisodePlayable) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.invoke(playable)
    }
}
