/*
 * TimerTask that, when its timer fires, schedules work on the main thread after the fragment's
 * debounceDelay. That work either starts a search for the current text or clears the results.
 */
package app.search

import android.os.Handler
import android.os.Looper
import app.binding.SearchResultsBinding
import il.co.belvirio.podcasts.ui.search.ResultsFragment
import java.util.TimerTask

class ResultsDebounceTask(
    val fragment: ResultsFragment,
    val binding: SearchResultsBinding
) : TimerTask() {
    override fun run() {
        // run executes on the timer's thread, so the UI work is posted to the main looper. The
        // posted delay adds to whatever time the timer already waited.
        Handler(Looper.getMainLooper()).postDelayed({
            with(fragment) {
                // If a search is already in progress, this pass does nothing.
                if (searchInProgress) return@postDelayed

                val searchText = this@ResultsDebounceTask.binding.searchText.text.toString()

                if (searchText.isNotEmpty()) {
                    viewModel.search(searchText)
                    if (view != null) {
                        // The observer is added only while the fragment has a view, since
                        // viewLifecycleOwner throws without one. Each non-empty pass adds another
                        // observer.
                        viewModel.results.observe(viewLifecycleOwner, ResultsObserver(this))
                    }
                } else {
                    // Empty text clears the list, and the podcasts setter notifies the adapter
                    // itself.
                    podcastAdapter?.podcasts = ArrayList()

                    fragment.binding?.let {
                        it.results?.setEmptyView(it.emptyView)
                    }
                }
            }
        }, fragment.debounceDelay)
    }
}
