/*
 * Defines the navigation actions that leave the search screen. Each is a NavDirections that pairs
 * a graph action id with a Bundle of its arguments. The companion factories are the entry points
 * and return these data classes typed as NavDirections.
 */
package app.search

import android.os.Bundle
import androidx.navigation.NavDirections
import il.co.belvirio.podcasts.R

public class SearchTabDirections private constructor() {
    public data class ActionNavigationSearchToResultsFragment(
        public val keyword: String?,
        public val categoryId: Long
    ) : NavDirections {
        public override fun getActionId(): Int {
            return R.id.action_navigation_search_to_resultsFragment
        }

        public override fun getArguments(): Bundle {
            val result = Bundle()
            // A null keyword is stored as a null string under the key.
            result.putString("keyword", this.keyword)
            // The bundle keys are the names the destination uses to read the values back.
            result.putLong("categoryId", this.categoryId)
            return result
        }
    }

    /**
     * These defaults are the same as the defaults of actionSearchToPodcast.
     */
    public data class ActionSearchFragmentToPodcastFragment(
        public val podcastId: Long = 0L,
        public val podcastSlug: String? = ""
    ) : NavDirections {
        public override fun getActionId(): Int {
            return R.id.action_searchFragment_to_podcastFragment
        }

        public override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("podcastId", this.podcastId)
            result.putString("podcastSlug", this.podcastSlug)
            return result
        }
    }

    public companion object {
        public fun actionSearchToResults(keyword: String?, categoryId: Long): NavDirections =
            ActionNavigationSearchToResultsFragment(keyword, categoryId)

        /**
         * Either argument can be left out, which falls back to the same defaults.
         */
        public fun actionSearchToPodcast(podcastId: Long = 0L, podcastSlug: String? = ""): NavDirections =
            ActionSearchFragmentToPodcastFragment(podcastId, podcastSlug)
    }
}
