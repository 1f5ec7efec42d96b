package app.main

import androidx.lifecycle.viewModelScope
import app.podcasts.source.PodcastListSource
import common.MyPodcastsUiState
import kotlinx.coroutines.launch

class MainViewModel(private val categoryRepo: PodcastListSource) : BaseViewModel<MyPodcastsUiState>(MyPodcastsUiState.Initial) {

    init {
        // Runs in viewModelScope, so the preload is cancelled when the view model is cleared.
        viewModelScope.launch {
            categoryRepo.preloadCategoryList()
        }
    }

    override fun onCleared() {
        media.pause()
    }
}
