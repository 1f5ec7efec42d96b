/*
 * Saves a playback position in a background coroutine for the episode id the screen was opened
 * with.
 */
package il.co.belvirio.podcasts.ui.player

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun PlayerViewModel.updateProgress(posSeconds: Int) {
    viewModelScope.launch {
        val episodeId = arguments.episodeId

        // Seconds become milliseconds, so 90 is stored as 90000.
        episodeRepository.updatePosition(episodeId, posSeconds * 1000L)
    }
}
