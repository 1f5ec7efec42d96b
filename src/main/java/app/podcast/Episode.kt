/*
 * Holds one episode mapped from JSON by Gson, exposing the IEpisode fields plus an optional
 * reference to its podcast.
 */
package app.podcast

import com.google.gson.annotations.SerializedName
import il.co.belvirio.podcasts.models.base.IEpisode

data class Episode(
    @SerializedName("id", alternate = ["uniqueId"]) override val id: String,
    @SerializedName("name") override val name: String,
    @SerializedName("description") override val description: String,
    @SerializedName("duration") override val duration: String? = "",
    @SerializedName("file_url") override val url: String,
    @SerializedName("durationInSeconds") override val durationInSeconds: Long? = 0,
    @SerializedName("published_at") override val publishDate: String,
    @SerializedName("publish_date_ts") override val dateTs: Long,
    @SerializedName("podcast") val podcast: Podcast?
) : IEpisode
