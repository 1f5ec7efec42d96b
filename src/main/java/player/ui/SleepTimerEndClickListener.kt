/*
 * Click handler that passes 777, false and the binding to the fragment's updateSleepTimerUi.
 */
package player.ui

import android.view.View
import app.binding.PlayerBinding
import il.co.belvirio.podcasts.ui.player.PlayerFragment

class SleepTimerEndClickListener(val fragment: PlayerFragment, val binding:PlayerBinding): View.OnClickListener{

    override fun onClick(v: View?) {
        fragment.updateSleepTimerUi(binding, 777, false)
    }
}
