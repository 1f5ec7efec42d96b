/*
 * Click handler that hides the speed panel and the speedLayoutBg background layer behind it by
 * setting both to GONE.
 */
package player.ui

import android.view.View
import app.binding.PlayerBinding

class HideSpeedLayoutClickListener(val binding:PlayerBinding): View.OnClickListener{

    override fun onClick(v: View?) {
        binding.speedLayout.visibility = View.GONE
        binding.speedLayoutBg.visibility = View.GONE
    }
}
