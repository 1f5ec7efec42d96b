/*
 * Click handler that asks the fragment's view model to play its current episode, and does nothing
 * when there is none.
 */
package player.ui

import android.view.View
import il.co.belvirio.podcasts.ui.player.PlayerFragment

class EpisodeActionClickListener(val fragment: PlayerFragment): View.OnClickListener{

    override fun onClick(v: View?) {
        fragment.viewModel.currentEpisode?.run {
            fragment.viewModel.play(this)
        }
    }

}
