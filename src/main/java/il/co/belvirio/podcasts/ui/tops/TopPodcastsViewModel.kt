/*
 * Loads top podcasts and then categories from HomeFeedSource in one coroutine and exposes each as
 * LiveData of Resource for the fragment. It also passes navigation and feedback requests on to
 * BaseViewModel's post and sendFeedback.
 */
@file:OptIn(InternalCoroutinesApi::class)

package il.co.belvirio.podcasts.ui.tops

import app.main.BaseViewModel
import app.main.NavigationEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import il.co.belvirio.podcasts.models.Category
import il.co.belvirio.podcasts.models.Podcast
import tops.ViewModelCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.state.MyPodcastsUiState
import kotlinx.coroutines.InternalCoroutinesApi
import app.podcasts.source.HomeFeedSource
import app.podcasts.source.Resource

class TopPodcastsViewModel(private val topRepository: HomeFeedSource) :
  BaseViewModel<MyPodcastsUiState>(MyPodcastsUiState.Initial) {

  /**
   * podcasts and resource both refer to this one object, so values the collector writes through
   * resource reach podcasts observers.
   */
  private val mutablePodcasts = MutableLiveData<Resource<ArrayList<Podcast>>>()
  val podcasts: LiveData<Resource<ArrayList<Podcast>>> = mutablePodcasts
  // Where ViewModelCollector puts the top podcasts.
  val resource: MutableLiveData<Resource<ArrayList<Podcast>>> = mutablePodcasts

  private val mutableCategories = MutableLiveData<Resource<ArrayList<Category>>>()
  val categories: LiveData<Resource<ArrayList<Category>>> = mutableCategories

  init {
    load()
  }

  fun load() {
    viewModelScope.launch {
      // collect suspends until the podcasts flow completes, so categories are fetched only after
      // that. A podcasts flow that never completes means categories never load.
      topRepository.observePodcasts().collect(ViewModelCollector(this@TopPodcastsViewModel))

      loadCategoriesTops()
    }
  }

  private suspend fun loadCategoriesTops() {
    topRepository.fetchCategories().collect { mutableCategories.value = it }
  }

  fun sendEvent(event: NavigationEvent) = post(event)

  fun openFeedback() = sendFeedback()

  override fun onCleared() {}
}
