package app.search

import android.view.View
import il.co.belvirio.podcasts.models.Podcast

/**
 * Holds the podcast captured at bind time; the clicked view is ignored.
 */
class PodcastClickListener(
    val callback: (Podcast) -> Unit,
    val podcast: Podcast
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback(podcast)
    }
}
