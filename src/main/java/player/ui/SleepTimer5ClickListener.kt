/*
 * Click listener for preset 5. Each tap hands the binding it was built with to the player
 * fragment's sleep-timer update.
 */
package player.ui

import android.view.View
import app.binding.PlayerBinding
import il.co.belvirio.podcasts.ui.player.PlayerFragment

class SleepTimer5ClickListener(val fragment: PlayerFragment, val binding:PlayerBinding): View.OnClickListener{

    override fun onClick(v: View?) {
        // Calls updateSleepTimerUi with 5 and false.
        fragment.updateSleepTimerUi(binding, 5, false)
    }
}
