/*
 * Holds one podcast mapped from JSON by Gson, exposing IPodcast fields plus a
 * last-modified-episode number and optional episodes.
 */
package app.podcast

import com.google.gson.annotations.SerializedName
import il.co.belvirio.podcasts.models.base.IPodcast
import java.util.ArrayList

data class Podcast(
    @SerializedName("id") override val id: Long,
    @SerializedName("title_he") override val title: String,
    @SerializedName("description") override val description: String,
    @SerializedName("logo_url") override val logoUrl: String,
    @SerializedName("subjects") override val subjects: ArrayList<Long>,
    @SerializedName("episodes_count") override val episodesCount: Int,
    @SerializedName("last_modified_episode") val lastModifiedEpisode: Long,
    @SerializedName("episodes") val episodes: ArrayList<Episode>?,
    @SerializedName("slug") override val slug: String?,
    @SerializedName("website_url") override val website: String?
) : IPodcast
