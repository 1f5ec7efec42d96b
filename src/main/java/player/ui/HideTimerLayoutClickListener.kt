/*
 * Click handler that hides the timer panel and the same speedLayoutBg background layer that the
 * speed panel uses.
 */
package player.ui

import android.view.View
import app.binding.PlayerBinding

class HideTimerLayoutClickListener(val binding:PlayerBinding): View.OnClickListener{

    override fun onClick(v: View?) {
        binding.timerLayout.visibility = View.GONE
        binding.speedLayoutBg.visibility = View.GONE
    }
}
