package il.co.belvirio.podcasts.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.main.BaseViewModel
import il.co.belvirio.podcasts.models.Podcast
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.podcasts.source.PodcastListSource
import app.podcasts.source.PodcastRepository
import app.podcasts.source.Resource
import app.search.ResultsFragmentArgs

class ResultsViewModel(
	arguments: ResultsFragmentArgs,
	private val podcastsRepo: PodcastRepository,
	private val catRepo: PodcastListSource
) : BaseViewModel<ResultsFragmentArgs>(arguments) {
	private val mutableResults = MutableLiveData<Resource<ArrayList<Podcast>>>()

	val results: LiveData<Resource<ArrayList<Podcast>>> = mutableResults

	private var searchJob: Job? = null
	// The query of the latest search, for analytics.
	var lastQuery: String? = null

	init {
		// A keyword and a category id can both start loads here. Both post into the same results,
		// so the last emission wins.
		arguments.keyword?.let { search(it) }

		val catId = arguments.categoryId

		if (catId > 0L) {
			viewModelScope.launch {
				catRepo.fetchPodcasts(catId, 100, 0).collect {
					mutableResults.value = it
				}
			}
		}
	}

	fun search(request: String) {
		lastQuery = request
		// A new search cancels the previous one, so a late answer to an older query never
		// overwrites the results.
		searchJob?.cancel()
		searchJob = viewModelScope.launch {
			// Each load asks for at most 100 items from offset 0.
			podcastsRepo.searchPodcasts(request, 100, 0).collect {
				mutableResults.value = it
			}
		}
	}
}
