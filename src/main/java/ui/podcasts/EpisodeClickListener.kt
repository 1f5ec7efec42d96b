/*
 * Forwards a click to the callback with the episode this listener was built with; the clicked view
 * itself is ignored.
 */
package ui.podcasts

import android.view.View
import callbacks.ItemClickCallback
import il.co.belvirio.podcasts.models.Episode

class EpisodeClickListener(private val callback: ItemClickCallback<Episode>, private val episode: Episode)
    : View.OnClickListener {

    override fun onClick(v: View?) = callback.onItemClick(episode)
}
