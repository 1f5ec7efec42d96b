/*
 * Builds the navigation action from the podcast screen to the player screen; the returned
 * NavDirections pairs that action id with a Bundle holding the episode id under the key episodeId,
 * and the outer class cannot be instantiated.
 */
package podcast.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import il.co.belvirio.podcasts.R

class PodcastFragmentDirections private constructor() {
    private data class ActionPodcastFragmentToPlayerFragment(val episodeId: String) : NavDirections {
        override fun getActionId() = R.id.action_podcastFragment_to_playerFragment

        @Suppress("UNCHECKED_CAST") override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("episodeId", this.episodeId)
            return result
        }
    }

    companion object {
        fun actionPodcastFragmentToPlayerFragment(episodeId: String): NavDirections =
                ActionPodcastFragmentToPlayerFragment(episodeId)
    }
}
