/*
 * Click handler that reuses the speed panel's background helper, blurSpeedLayoutBackground, before
 * making the timer panel visible.
 */
package player.ui

import android.view.View
import app.binding.PlayerBinding
import il.co.belvirio.podcasts.ui.player.PlayerFragment

class ShowTimerLayoutClickListener(val fragment: PlayerFragment, val binding:PlayerBinding): View.OnClickListener{

    override fun onClick(v: View?) {
        PlayerFragment.blurSpeedLayoutBackground(fragment, binding)
        binding.timerLayout.visibility = View.VISIBLE
    }

}
