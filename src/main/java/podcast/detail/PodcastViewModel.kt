/*
 * Loads one podcast as soon as the view model is created and passes each Resource the repository
 * emits to the read-only podcast LiveData. A non-empty slug in the arguments takes priority;
 * otherwise the numeric id is used, even when it is the default 0L. loadPodcast can be called
 * again to retry, and each call starts a new collecting coroutine in viewModelScope.
 */
package podcast.detail

import analytics.EventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.main.BaseViewModel
import app.podcasts.source.PodcastRepository
import app.podcasts.source.Resource
import il.co.belvirio.podcasts.models.Podcast
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PodcastViewModel(
    arguments: PodcastFragmentArgs,
    private val repository: PodcastRepository,
    analytics: EventTracker,
) : il.co.belvirio.podcasts.ui.podcast.PodcastViewModel(arguments, repository, analytics) {

    /**
     * The same object as the inherited mutablePodcast, exposed to observers only as LiveData.
     */
    val podcast: LiveData<Resource<Podcast?>> = mutablePodcast

    init {
        loadPodcast()
    }

    fun loadPodcast() {
        if (!arguments.podcastSlug.isNullOrEmpty()) {
            arguments.podcastSlug?.let { slug ->
                viewModelScope.launch {
                    // viewModelScope runs on the main thread, so setting value directly is
                    // allowed.
                    // Opening the screen stores the podcast silently, which marks its episodes seen.
                    @Suppress("UNCHECKED_CAST")
                    repository.findPodcastBySlug(slug, true).collect { mutablePodcast.value = it as Resource<Podcast> }
                }
            }
        } else {
            val podcastId = arguments.podcastId
            viewModelScope.launch {
                @Suppress("UNCHECKED_CAST")
                repository.getPodcast(podcastId, true).collect { mutablePodcast.value = it as Resource<Podcast> }
            }
        }
    }
}
