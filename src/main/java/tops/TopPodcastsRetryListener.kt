/*
 * Restarts loading on retry by calling load on the given fragment's view model.
 */
package tops

import il.co.belvirio.podcasts.ui.tops.TopPodcastsFragment
import il.co.belvirio.podcasts.view.RetryProgressView

class TopPodcastsRetryListener(private val fragment: TopPodcastsFragment) : RetryProgressView.RetryListener {
    override fun onRetry() {
        with(fragment) {
            viewModel.load()
        }
    }
}
