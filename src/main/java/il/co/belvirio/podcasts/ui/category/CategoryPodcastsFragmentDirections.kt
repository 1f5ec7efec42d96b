/*
 * Builds the navigation action from the category screen to a podcast screen, carrying the
 * podcast's id and its optional slug as arguments.
 */
package il.co.belvirio.podcasts.ui.category

import android.os.Bundle
import androidx.navigation.NavDirections
import il.co.belvirio.podcasts.R

/**
 * The private constructor means no outside code can create instances; callers go through
 * actionToPodcast.
 */
class CategoryPodcastsFragmentDirections private constructor() {

    private data class ActionToPodcast(val podcastId: Long, val podcastSlug: String?) : NavDirections {
        override fun getActionId(): Int = R.id.action_categoryPodcastsFragment_to_podcastFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The keys are the podcast screen's argument names.
            result.putLong("podcastId", podcastId)
            // A null slug is stored as a null value under its key, not left out.
            result.putString("podcastSlug", podcastSlug)
            return result
        }
    }

    companion object {
        fun actionToPodcast(podcastId: Long, podcastSlug: String?): NavDirections =
            ActionToPodcast(podcastId, podcastSlug)
    }
}
