package app.podcasts.ui

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.main.BaseViewModel
import app.main.NavigationEvent
import app.podcasts.source.PodcastRepository
import app.podcasts.source.Resource
import app.state.MyPodcastsUiState
import il.co.belvirio.podcasts.AppPrefs
import il.co.belvirio.podcasts.models.Podcast
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class MyPodcastsViewModel (val podcastRepo: PodcastRepository): BaseViewModel<MyPodcastsUiState>(MyPodcastsUiState.Initial) {


    private val mutablePodcasts: MutableLiveData<Resource<ArrayList<Podcast>>> = MutableLiveData()
    private val mutableSelectedPodcast = MutableLiveData<Resource<Podcast>>()

    val podcastsLiveData: LiveData<Resource<ArrayList<Podcast>>> = mutablePodcasts
    val selectedPodcast = mutableSelectedPodcast

     val selectAll = MutableLiveData<Boolean>()

    private val notificationSettings = NotificationManagerCompat.from(KoinJavaComponent.get<Context>(Context::class.java))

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

    fun prefs(): AppPrefs = prefs

    fun navigate(event: NavigationEvent) {
        post(event)
    }

    /**
     * Refreshes one podcast from the API; a larger episode count than the stored one marks it as
     * having a new episode. Every stored version of it is published in selectedPodcast.
     */
    fun loadPodcast(id: Long) {
        viewModelScope.launch {
            podcastRepo.getPodcast(id, false).collect { resource ->
                if (resource is Resource.Success) {
                    resource.value?.let { mutableSelectedPodcast.value = Resource.Success(it) }
                }
            }
        }
    }

    fun follow(podcastId: String) {
        setFollowed(podcastId, true)
    }

    fun unfollow(podcastId: String) {
        setFollowed(podcastId, false)
    }

    private fun setFollowed(podcastId: String, followed: Boolean) {
        // The push topic changes only while notifications are enabled; the stored state always.
        if (notificationSettings.areNotificationsEnabled()) {
            if (followed) subscribeTopic(podcastId) else unsubscribeTopic(podcastId)
        }
        viewModelScope.launch {
            podcastRepo.setFollowed(podcastId.toLong(), followed)
        }
    }
}
