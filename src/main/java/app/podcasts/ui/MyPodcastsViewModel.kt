package app.podcasts.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.main.BaseViewModel
import app.podcasts.source.PodcastRepository
import app.podcasts.source.Resource
import app.state.MyPodcastsUiState
import il.co.belvirio.podcasts.models.Podcast
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MyPodcastsViewModel (val podcastRepo: PodcastRepository): BaseViewModel<MyPodcastsUiState>(MyPodcastsUiState.Initial) {


    private val mutablePodcasts: MutableLiveData<Resource<ArrayList<Podcast>>> = MutableLiveData()
    private val mutableSelectedPodcast = MutableLiveData<Resource<Podcast>>()

    val podcastsLiveData: LiveData<Resource<ArrayList<Podcast>>> = mutablePodcasts
    val selectedPodcast = mutableSelectedPodcast

     val loading = MutableLiveData<Boolean>()

    /**
     * Loading starts when the view model is created, before any observer attaches.
     */
    init {
        loadPodcasts()
    }

     private fun loadPodcasts() {
          // Cancelled when the view model is cleared. Setting value needs the main thread, which
          // viewModelScope's default dispatcher supplies.
          viewModelScope.launch {
              // Fetch the data
              podcastRepo.fetchAllPodcasts().collect { podcasts ->

              // Set the data to LiveData and trigger observers
              mutablePodcasts.value = podcasts
              }
          }
      }
}
