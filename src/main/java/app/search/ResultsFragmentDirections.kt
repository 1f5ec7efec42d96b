/*
 * Navigation action from the results screen to a podcast screen. It carries a podcast id and slug
 * that default to 0 and an empty string. The outer class cannot be instantiated and is reached
 * only through its companion factory.
 */
package app.search

import android.os.Bundle
import androidx.navigation.NavDirections
import il.co.belvirio.podcasts.R

class ResultsFragmentDirections private constructor() {
    data class ActionResultsFragmentToPodcastFragment(
        val podcastId: Long = 0L,
        val podcastSlug: String? = ""
    ) : NavDirections {
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            // Both keys are always written, a null slug included, so the destination finds each
            // argument present.
            val result = Bundle()
            result.putLong("podcastId", this.podcastId)
            result.putString("podcastSlug", this.podcastSlug)
            return result
        }
        override fun getActionId(): Int = R.id.action_resultsFragment_to_podcastFragment
    }

    companion object {
        fun actionResultsFragmentToPodcastFragment(podcastId: Long = 0L, podcastSlug: String? = ""): NavDirections =
            ActionResultsFragmentToPodcastFragment(podcastId, podcastSlug)
    }
}
