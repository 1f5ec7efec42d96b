/*
 * Click handler that passes the fixed speed 0.8 and the binding to the fragment's updateSpeedUi.
 */
package player.ui

import android.view.View
import app.binding.PlayerBinding
import il.co.belvirio.podcasts.ui.player.PlayerFragment

class PlaybackSpeed08Listener(val fragment: PlayerFragment, val binding:PlayerBinding): View.OnClickListener{

    override fun onClick(v: View?) {
        fragment.updateSpeedUi(binding, 0.8f)
    }
}
