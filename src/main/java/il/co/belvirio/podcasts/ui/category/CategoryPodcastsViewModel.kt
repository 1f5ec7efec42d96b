/*
 * Fetches a category's podcasts from PodcastListSource in pages of 25 and exposes two LiveData
 * streams: podcasts for the first page and morePodcasts for each later page. The first page is
 * requested in init, using catId from the args. isLoadingMore is shared with the fragment, which
 * sets it before calling loadMorePodcasts; each collected value then resets it according to
 * whether that value is Loading.
 */
package il.co.belvirio.podcasts.ui.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.main.BaseViewModel
import app.main.NavigationEvent
import il.co.belvirio.podcasts.models.Podcast
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.podcasts.source.PodcastListSource
import app.podcasts.source.Resource

internal class CategoryPodcastsViewModel(
    private val source: PodcastListSource,
    val args: CategoryPodcastsFragmentArgs
) : BaseViewModel<CategoryPodcastsFragmentArgs>(args) {

    private val _podcasts = MutableLiveData<Resource<ArrayList<Podcast>>>()
    val podcasts: LiveData<Resource<ArrayList<Podcast>>> = _podcasts
    private val _morePodcasts = MutableLiveData<Resource<ArrayList<Podcast>>>()
    val morePodcasts: LiveData<Resource<ArrayList<Podcast>>> = _morePodcasts
    /**
     * Written both here and by the fragment's scroll listener, and read there to decide whether
     * another page may be requested.
     */
    var isLoadingMore: Boolean = false

    /** True while the first page is loading. */
    val isBusy: Boolean
        get() = _podcasts.value is Resource.Loading

    init {
        loadPodcasts(args.catId)
    }

    fun event(event: NavigationEvent) = post(event)

    fun loadPodcasts(catId: Long) {
        viewModelScope.launch {
            // Offset 0 and limit 25; each emitted value replaces _podcasts.
            source.fetchPodcasts(catId, limit = 25, offset = 0).collect {
                _podcasts.value = it
                isLoadingMore = it is Resource.Loading
            }
        }
    }

    fun loadMorePodcasts(catId: Long, offset: Int) {
        viewModelScope.launch {
            source.fetchPodcasts(catId, limit = 25, offset = offset).collect {
                _morePodcasts.value = it
                // Appending needs both values to be Success, so a loading or failed page leaves
                // the first-page list untouched, as does a first page that has not loaded yet.
                if (_podcasts.value is Resource.Success && it is Resource.Success) {
                    it.value!!.size
                    // Keep the first page's list in sync with the appended items
                    (_podcasts.value as Resource.Success?)?.value?.addAll(it.value!!)
                }
                // Cleared once a non-Loading value arrives, which lets the next scroll to the end
                // request another page.
                isLoadingMore = it is Resource.Loading
            }
        }
    }
}
