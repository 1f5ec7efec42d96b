/*
 * Pairs a stored episode row with its PodcastInfo.
 */
package app.podcasts.db

import db.PodcastInfo

data class EpisodeWithPodcast(
        val episode: EpisodeInfo,
        val podcast: PodcastInfo
)
