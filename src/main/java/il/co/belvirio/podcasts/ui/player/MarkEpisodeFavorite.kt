/*
 * Toggles an episode's stored favorite flag in a background coroutine by saving the opposite of
 * the passed value.
 */
package il.co.belvirio.podcasts.ui.player

import androidx.lifecycle.viewModelScope
import il.co.belvirio.podcasts.models.Episode
import kotlinx.coroutines.launch

fun PlayerViewModel.toggleMarkFavorite(episode: Episode, favorite: Boolean) {
    viewModelScope.launch {
        episodeRepository.setFavorite(episode.id, !favorite)
    }
}
