/*
 * Navigation arguments for the player screen, holding one required episodeId string that is read
 * from a Bundle.
 */
package player.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class PlayerFragmentArgs(val episodeId: String): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerFragmentArgs {
            // The bundle gets this class's loader before any value is read from it.
            bundle.classLoader = PlayerFragmentArgs::class.java.classLoader
            var varepisodeId : String?
            if (bundle.containsKey("episodeId")) {
                varepisodeId = bundle.getString("episodeId")
                if (varepisodeId == null) {
                    throw IllegalArgumentException("Argument \"episodeId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"episodeId\" is missing and does not have an android:defaultValue")
            }
            return PlayerFragmentArgs(varepisodeId)
        }
    }
}
