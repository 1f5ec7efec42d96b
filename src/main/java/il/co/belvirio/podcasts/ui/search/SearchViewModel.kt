package il.co.belvirio.podcasts.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.main.BaseViewModel
import app.state.MyPodcastsUiState
import app.podcasts.source.PodcastListSource
import app.podcasts.source.PodcastRepository
import app.podcasts.source.Resource
import il.co.belvirio.podcasts.models.Category
import il.co.belvirio.podcasts.models.Podcast
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Keeps the search screen's category and podcast lists as LiveData. Each load launches a coroutine
 * in viewModelScope that copies every Resource emitted by a repository flow into the matching
 * value.
 */
class SearchViewModel(
        private val catRepo: PodcastListSource,
        private val podcastRepo: PodcastRepository
) : BaseViewModel<MyPodcastsUiState>(MyPodcastsUiState.Initial) {
    private val mutablePodcasts = MutableLiveData<Resource<List<Podcast>>>()
    private val mutableCategories = MutableLiveData<Resource<List<Category>>>()
    /**
     * Read-only views of the mutable holders, so observers cannot set values themselves.
     */
    val categories: LiveData<Resource<List<Category>>> = mutableCategories
    val podcasts: LiveData<Resource<List<Podcast>>> = mutablePodcasts

    fun loadCategories() {
        viewModelScope.launch {
            catRepo.fetchCategories().collect {
                // viewModelScope runs on the main dispatcher, where setting value directly is
                // allowed.
                mutableCategories.value = it
            }
        }
    }

    fun search(request: String) {
        // Each call starts its own collector without stopping earlier ones, so whichever flow
        // emits last sets podcasts.
        viewModelScope.launch {
            podcastRepo.searchPodcasts(request, 100, 0).collect {
                mutablePodcasts.value = it
            }
        }
    }
}
