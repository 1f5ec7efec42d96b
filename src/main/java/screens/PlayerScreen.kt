package screens

import android.os.Bundle
import androidx.navigation.NavDirections
import il.co.belvirio.podcasts.R

object PlayerScreen {
    /**
     * Opens the player screen on the given episode.
     */
    class Open(private val episodeId: String) : NavDirections {
        override fun getActionId(): Int = R.id.playerFragment

        override fun getArguments(): Bundle = Bundle().apply { putString("episodeId", episodeId) }
    }
}
