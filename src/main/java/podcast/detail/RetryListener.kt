/*
 * Reloads the podcast through the fragment's view model when the retry view asks for another
 * attempt.
 */
package podcast.detail

import il.co.belvirio.podcasts.ui.podcast.PodcastFragment
import il.co.belvirio.podcasts.view.RetryProgressView

class RetryListener(private val fragment: PodcastFragment) : RetryProgressView.RetryListener {
    override fun onRetry() {
        fragment.viewModel.loadPodcast()
    }
}
