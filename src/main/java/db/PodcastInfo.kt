package db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import il.co.belvirio.podcasts.models.IPodcastInfo
import il.co.belvirio.podcasts.models.base.IPodcast

/**
 * Stored podcast row: IPodcast content plus the follow and new-episode state of IPodcastInfo.
 */
@Entity
data class PodcastInfo(
        @PrimaryKey override val id: Long,
        override val title: String,
        override val description: String,
        override val subjects: ArrayList<Long>,
        override val logoUrl: String,
        override val episodesCount: Int,
        override val slug: String?,
        override val website: String?,
        override val followed: Boolean,
        @ColumnInfo(defaultValue = "0") override val followTime: Long,
        @ColumnInfo(defaultValue = "0") override val newEpisode: Boolean
) : IPodcast, IPodcastInfo {

    /**
     * episodesCount, followed, followTime and newEpisode come from info; the rest from base.
     */
    constructor(base: IPodcast, info: IPodcastInfo) : this(
            id = base.id,
            title = base.title,
            description = base.description,
            subjects = base.subjects,
            logoUrl = base.logoUrl,
            episodesCount = info.episodesCount,
            slug = base.slug,
            website = base.website,
            followed = info.followed,
            followTime = info.followTime,
            newEpisode = info.newEpisode
    )
}
