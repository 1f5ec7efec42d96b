/*
 * Holds one category read from JSON by Gson under the annotated keys, exposing ICategory plus an
 * optional embedded podcast list.
 */
package app.podcast

import com.google.gson.annotations.SerializedName
import il.co.belvirio.podcasts.models.base.ICategory
import java.util.ArrayList

data class Category(
    @SerializedName("id") override val id: Long,
    @SerializedName("title") override val title: String,
    @SerializedName("icon") override val icon: String,
    @SerializedName("podcasts_count") override val podcastsCount: Int,
    @SerializedName("podcasts") val podcasts: ArrayList<Podcast>?
) : ICategory
