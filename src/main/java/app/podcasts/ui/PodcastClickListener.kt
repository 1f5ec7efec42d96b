/*
 * Turns a podcast callback into a View.OnClickListener that passes the same fixed podcast on every
 * click.
 */
package app.podcasts.ui

import android.view.View
import il.co.belvirio.podcasts.models.Podcast

class PodcastClickListener(val listener: (Podcast) -> Unit, val podcast: Podcast)
    : View.OnClickListener {
    override fun onClick(view: View) {
        listener(podcast)
    }
}
