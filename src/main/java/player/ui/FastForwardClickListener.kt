/*
 * Click handler that sends fast-forward through the media controller's transport controls, and
 * does nothing when those controls are null.
 */
package player.ui

import android.view.View
import il.co.belvirio.podcasts.ui.player.PlayerFragment

class FastForwardClickListener(val fragment: PlayerFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.viewModel.mediaController.transportControls?.fastForward()
    }

}
