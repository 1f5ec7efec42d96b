/*
 * Retry handler that reloads the episode using the id from the view model's navigation arguments.
 */
package player.ui

import il.co.belvirio.podcasts.ui.player.PlayerFragment
import il.co.belvirio.podcasts.view.RetryProgressView

class RetryLoadEpisodeListener(val fragment: PlayerFragment): RetryProgressView.RetryListener{

    override fun onRetry() {
        val episodeId = fragment.viewModel.arguments.episodeId
        fragment.viewModel.loadEpisode(episodeId)
    }
}
