/*
 * Holds the podcast screen's navigation arguments, an id and a slug, and rebuilds them from a
 * Bundle, using 0L and an empty string for keys that are absent.
 */
package podcast.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class PodcastFragmentArgs(

        val podcastId: Long = 0L,

        val podcastSlug: String? = ""
) : NavArgs {
    companion object {
        @JvmStatic
        @SuppressWarnings("unchecked")
        fun fromBundle(bundle: Bundle): PodcastFragmentArgs {

            bundle.classLoader = PodcastFragmentArgs::class.java.classLoader
            return PodcastFragmentArgs(
                    if (bundle.containsKey("podcastId")) bundle.getLong("podcastId") else 0L,
                    if (bundle.containsKey("podcastSlug")) bundle.getString("podcastSlug") else ""
            )
        }
    }
}
