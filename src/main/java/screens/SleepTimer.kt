package screens

import android.os.Bundle
import androidx.navigation.NavDirections
import il.co.belvirio.podcasts.R

object SleepTimer {
    /**
     * Opens the player screen of the episode to share.
     */
    class EpisodeShare(private val episodeId: String) : NavDirections {
        override fun getActionId(): Int = R.id.playerFragment

        override fun getArguments(): Bundle = Bundle().apply { putString("episodeId", episodeId) }
    }
}
