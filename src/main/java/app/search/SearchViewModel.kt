/*
 * Holds the search screen's state: podcast search results and the category list, each as LiveData
 * of Resource. The read-only podcasts and categories views are what the UI observes. The mutable
 * fields are public, so the debounce task posts search results into mutablePodcasts directly.
 */
package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.main.BaseViewModel
import app.podcasts.source.PodcastListSource
import app.podcasts.source.PodcastRepository
import app.podcasts.source.Resource
import app.state.MyPodcastsUiState
import il.co.belvirio.podcasts.models.Category
import il.co.belvirio.podcasts.models.Podcast
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SearchViewModel(
    val catRepo: PodcastListSource, val podcastRepo: PodcastRepository) : BaseViewModel<MyPodcastsUiState>(MyPodcastsUiState.Initial) {

    /**
     * Written from the debounce task's coroutine and read by SearchResultObserver.
     */
    val mutablePodcasts = MutableLiveData<Resource<ArrayList<Podcast>>>()
    val mutableCategories = MutableLiveData<Resource<ArrayList<Category>>>()

    val categories: LiveData<Resource<ArrayList<Category>>> = mutableCategories

    val podcasts : LiveData<Resource<ArrayList<Podcast>>> = mutablePodcasts

    init {
        // Runs once per view model and is cancelled with viewModelScope when the model is cleared.
        viewModelScope.launch {
            mutableCategories.postValue(Resource.Loading())
            // Only Success results are posted, so categories stays at Loading until a success
            // arrives.
            catRepo.fetchCategories().collect { catResult ->
            if (catResult is Resource.Success) {
                mutableCategories.postValue(catResult)
            }
            }
        }
    }

}
