/*
 * Click handler that sets the sleep timer to 0, resets the ONTHEEND_EPISODE preference to 0 only
 * when onTheEndMode is 1, refreshes the timer view, and then hides the timer panel and the shared
 * background.
 */
package player.ui

import android.view.View
import app.binding.PlayerBinding
import il.co.belvirio.podcasts.ui.player.PlayerFragment

class SleepTimerOffClickListener(val fragment: PlayerFragment, val binding:PlayerBinding): View.OnClickListener{
    override fun onClick(v: View?) {
        fragment.viewModel.setSleepTimer(0)
        if(fragment.viewModel.onTheEndMode == 1){
            fragment.viewModel.prefs.sharedPreferences.edit().putInt("ONTHEEND_EPISODE", 0).apply()
        }
        fragment.updateTimerView(binding)
        binding.timerLayout.visibility = View.GONE
        binding.speedLayoutBg.visibility = View.GONE
    }
}
