/*
 * A TimerTask that debounces typing in the search box. When the timer fires on its own thread, the
 * work is posted to the main looper after fragment.debounceDelayMs. That keeps view and LiveData
 * access on the main thread. If textSearched is still false, a non-empty keyword starts a
 * repository search in the view model's scope and attaches a SearchResultObserver. An empty
 * keyword shows the empty layout instead.
 */
package app.search

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.viewModelScope
import app.binding.SearchBinding
import app.podcasts.source.Resource
import il.co.belvirio.podcasts.ui.search.SearchFragment
import kotlinx.coroutines.launch
import java.util.TimerTask

class SearchTabDebounceTask(val fragment: SearchFragment, val binding: SearchBinding) : TimerTask() {
    override fun run() {
        // Runs the search on the main thread 750 ms after the timer fires
        Handler(Looper.getMainLooper()).postDelayed({
            // Nothing happens while fragment.textSearched is true.
            if (!fragment.textSearched) {
                val keyword = binding.searchText.text.toString()
                if (keyword.isNotEmpty()) {
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch {
                        // Loading is posted first so the observer shows progress while
                        // podcastRepo.search runs.
                        viewModel.mutablePodcasts.postValue(Resource.Loading())
                        viewModel.mutablePodcasts.postValue(viewModel.podcastRepo.search(keyword))
                    }
                    // viewLifecycleOwner throws when the fragment has no view, so observing is
                    // skipped then.
                    if (fragment.view != null) {
                        fragment.viewModel.podcasts.observe(fragment.viewLifecycleOwner,
                            SearchResultObserver(fragment)
                        )
                    }
                } else {
                    fragment.binding?.searchBefore?.visibility = View.GONE
                    fragment.binding?.emptyLayout?.visibility = View.VISIBLE
                }
            }
        }, fragment.debounceDelayMs)

    }
}
