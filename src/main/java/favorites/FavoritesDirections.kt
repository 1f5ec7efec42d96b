/*
 * Navigation directions from the favourites screen to the player, carrying the episode id as a
 * string argument.
 */
package favorites

import android.os.Bundle
import androidx.navigation.NavDirections
import il.co.belvirio.podcasts.R

object FavoritesDirections {

    /**
     * Opens the player screen on a favourite episode.
     */
    data class EpisodeArgs(val episodeId: String) : NavDirections {
        /**
         * The action id is the player destination itself, so navigation goes straight to that
         * screen.
         */
        override fun getActionId(): Int = R.id.playerFragment

        override fun getArguments(): Bundle = Bundle().apply { putString("episodeId", episodeId) }
    }
}
