/*
 * Reads the category screen's arguments from a navigation Bundle into an immutable data class,
 * with the key categoryId filling catId.
 */
package il.co.belvirio.podcasts.ui.category

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The category screen's arguments, under the keys TopPodcastsFragmentDirections writes.
 */
data class CategoryPodcastsFragmentArgs(
    val catId: Long,
    val title: String?,
    val podcastsCount: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryPodcastsFragmentArgs {
            // Set before any read so the Bundle unpacks with this class's loader.
            bundle.classLoader = CategoryPodcastsFragmentArgs::class.java.classLoader
            // Only categoryId is required; a missing title gives null and a missing podcastsCount
            // gives 0.
            require(bundle.containsKey("categoryId")) { "Required argument \"categoryId\" is missing" }
            return CategoryPodcastsFragmentArgs(
                bundle.getLong("categoryId"),
                bundle.getString("title"),
                bundle.getInt("podcastsCount")
            )
        }
    }
}
