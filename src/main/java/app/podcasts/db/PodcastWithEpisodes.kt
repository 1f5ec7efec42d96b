package app.podcasts.db

import androidx.room.Embedded
import androidx.room.Relation
import db.PodcastInfo

/**
 * A stored podcast with its stored episodes (EpisodeInfo rows whose podcastId is the podcast's id).
 */
data class PodcastWithEpisodes(
        @Embedded val info: PodcastInfo,
        @Relation(parentColumn = "id", entityColumn = "podcastId")
        val episodes: MutableList<EpisodeInfo>?
)
