/*
 * On click, flips the current episode's favorite flag. The view model stores the new value in a
 * coroutine, while analytics records it at once without waiting for that coroutine.
 */
package player.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import il.co.belvirio.podcasts.ui.player.PlayerFragment
import kotlinx.coroutines.launch

class ToggleFavoriteClickListener(val fragment: PlayerFragment): View.OnClickListener{

    override fun onClick(v: View?) {
        fragment.viewModel.currentEpisode?.run {
            // The flag is read once, before launching, so the coroutine and the analytics call
            // both use the same inverted value.
            val isFavorite = favorite

            fragment.viewModel.viewModelScope.launch {
                fragment.viewModel.markFavorite(id, !isFavorite)
            }

            fragment.viewModel.analytics.setEpisodeFavorite(this, !isFavorite)
        }
    }

}
