/*
 * Click handler that first calls the fragment's companion blurSpeedLayoutBackground with the
 * binding, then makes the speed panel visible.
 */
package player.ui

import android.view.View
import app.binding.PlayerBinding
import il.co.belvirio.podcasts.ui.player.PlayerFragment

class ShowSpeedLayoutClickListener(val fragment: PlayerFragment, val binding:PlayerBinding): View.OnClickListener{

    override fun onClick(v: View?) {
        PlayerFragment.blurSpeedLayoutBackground(fragment, binding)
        binding.speedLayout.visibility = View.VISIBLE
    }
}
