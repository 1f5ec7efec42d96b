package il.co.belvirio.podcasts.ui.my.episodes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.main.BaseViewModel
import app.main.NavigationEvent
import app.podcasts.source.EpisodeSource
import app.podcasts.source.Resource
import il.co.belvirio.podcasts.models.Episode
import il.co.belvirio.podcasts.models.EpisodeWithLogo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.state.MyPodcastsUiState

class MyEpisodesViewModel(
    private val episodeRepo: EpisodeSource
) : BaseViewModel<MyPodcastsUiState>(MyPodcastsUiState.Initial) {

    private val mutableEpisodes = MutableLiveData<Resource<List<EpisodeWithLogo>>>()
    val episodes: LiveData<Resource<List<EpisodeWithLogo>>> = mutableEpisodes

    // Set to true to lay the overlay screen over the activity's content; the screen resets it.
    val openRequest = MutableLiveData<Boolean>()

    init {
        // Collection starts once per ViewModel and stops when viewModelScope is cancelled on
        // clear.
        viewModelScope.launch {
            episodeRepo.fetchFavoriteEpisodes().collect {
                // If several results are posted before the main thread runs, postValue delivers
                // only the last.
                mutableEpisodes.postValue(it)
            }
        }
    }

    fun navigate(event: NavigationEvent) {
        post(event)
    }

    // Plays the episode, or pauses and resumes it when it is the one playing.
    fun onEpisodeAction(episode: Episode) {
        play(episode)
    }
}
