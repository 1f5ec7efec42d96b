package il.co.belvirio.podcasts.ui.category

import il.co.belvirio.podcasts.view.RetryProgressView

internal class RetryClickCallback(private val fragment: CategoryPodcastsFragment) : RetryProgressView.RetryListener {
    /**
     * A retry requests the category's first page again.
     */
    override fun onRetry() {
        with(fragment.viewModel) {
            loadPodcasts(args.catId)
        }
    }
}
