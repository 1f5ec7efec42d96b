/*
 * Room entity for one episode. It joins the episode's content fields from IEpisode with favorite
 * and position state from IEpisodeInfo, plus the id of its podcast.
 */
package app.podcasts.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import il.co.belvirio.podcasts.models.IEpisodeInfo
import il.co.belvirio.podcasts.models.base.IEpisode

/**
 * With no tableName set, the table is named EpisodeInfo, which is the name the migrations alter.
 */
@Entity
data class EpisodeInfo(
        @PrimaryKey
        override val id: String,
        override val favorite: Boolean,
        override val position: Long,
        @ColumnInfo(defaultValue = "0")
        override val favoriteTime: Long,
        override val name: String,
        override val description: String,
        override val duration: String?,
        override val url: String?,
        override val durationInSeconds: Long?,
        override val publishDate: String,
        @ColumnInfo(defaultValue = "0")
        override val dateTs: Long,
        val podcastId: Long
) : IEpisode, IEpisodeInfo {

    /**
     * Takes favorite, position and favoriteTime from info and every other field from base.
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
