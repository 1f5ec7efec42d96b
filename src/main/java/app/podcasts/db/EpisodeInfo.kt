package app.podcasts.db

import il.co.belvirio.podcasts.models.IEpisodeInfo
import il.co.belvirio.podcasts.models.base.IEpisode

/**
 * Combines IEpisode content with IEpisodeInfo's favorite, position and favoriteTime, plus a
 * podcastId that neither interface supplies.
 */
data class EpisodeInfo(
        override val id: String,
        override val favorite: Boolean,
        override val position: Long,
        override val favoriteTime: Long,
        override val name: String,
        override val description: String,
        override val duration: String?,
        override val url: String?,
        override val durationInSeconds: Long?,
        override val publishDate: String,
        override val dateTs: Long,
        val podcastId: Long
) : IEpisode, IEpisodeInfo {

    /**
     * favorite, position and favoriteTime come from info; every other field comes from base.
     */
    constructor(base: IEpisode, info: IEpisodeInfo, podcastId: Long) : this(
            id = base.id,
            favorite = info.favorite,
            position = info.position,
            favoriteTime = info.favoriteTime,
            name = base.name,
            description = base.description,
            duration = base.duration,
            url = base.url,
            durationInSeconds = base.durationInSeconds,
            publishDate = base.publishDate,
            dateTs = base.dateTs,
            podcastId = podcastId
    )
}
