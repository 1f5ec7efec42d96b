package episodes

import androidx.lifecycle.ViewModel
import app.podcasts.source.EpisodeSource
import app.podcasts.source.PodcastRepository

/**
 * View model of an episode list screen; registered in Koin, requested by no screen yet.
 */
class EpisodesViewModel(
    private val podcastRepository: PodcastRepository,
    private val episodeSource: EpisodeSource
) : ViewModel()
