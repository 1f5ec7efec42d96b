/*
 * Click handler that passes false to the fragment's setControlsVisible when its view is tapped.
 */
package player.ui

import android.view.View
import il.co.belvirio.podcasts.ui.player.PlayerFragment

class InfoCloseClickListener(val fragment: PlayerFragment): View.OnClickListener{

    override fun onClick(v: View?) {
        fragment.setControlsVisible(false)
    }
}
