/*
 * Turns Resource updates from the search LiveData into view changes on the fragment. Loading shows
 * progress and Failure shows an error, both in the retry views. On Success the retry views are
 * hidden, and the results list either gets a new PodcastAdapter on the first result or a new
 * podcast list on later ones. Failure and Success both set fragment.textSearched, which the
 * debounce task checks before it searches again. The binding is re-read on every access and may be
 * null, so each view call is null-safe.
 */
package app.search

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchBinding
import app.podcasts.source.Resource
import il.co.belvirio.podcasts.models.Podcast
import il.co.belvirio.podcasts.ui.search.SearchFragment

class SearchResultObserver<T>(val fragment: SearchFragment) :
    Observer<T> {

    // The fragment's binding is read anew on every access
    private val binding: SearchBinding?
        get() = fragment.binding

    override fun onChanged(value: T) {
        // The cast means each value must be a Resource; anything else throws ClassCastException.
        when (val result = value as Resource<*>) {
            is Resource.Loading -> {
                binding?.retryView?.showProgress()
                binding?.retryLayout?.visibility = View.VISIBLE
                binding?.retryView?.visibility = View.VISIBLE
            }

            is Resource.Failure -> {
                binding?.retryView?.showError()
                binding?.retryLayout?.visibility = View.VISIBLE
                binding?.retryView?.visibility = View.VISIBLE

                // A failure sets textSearched to true, just as a success does.
                fragment.textSearched = true
            }

            is Resource.Success -> {
                fragment.textSearched = true
                binding?.retryLayout?.visibility = View.GONE
                binding?.retryView?.visibility = View.GONE
                // The empty layout is attached as the list's empty view on every success, so an
                // empty result shows it.
                binding?.results?.setEmptyView(binding?.emptyLayout)
                // The fragment's adapter marks the first success, which also sets up the layout
                // manager; later successes only swap the list.
                if (fragment.adapter == null) {
                    // A Success must carry a non-null value, or the !! throws.
                    val podcasts = result.value!! as List<Podcast>
                    val adapter = PodcastAdapter(podcasts) {
                        // Tapping a podcast goes back to the fragment, which handles navigation.
                        fragment.openPodcast(it)
                    }
                    fragment.adapter = adapter
                    binding?.searchBefore?.visibility = View.VISIBLE
                    binding?.results?.layoutManager = LinearLayoutManager(fragment.context)
                    binding?.results?.adapter = adapter
                } else {
                    binding?.searchBefore?.visibility = View.VISIBLE
                    fragment.adapter?.podcasts = result.value!! as List<Podcast>
                }
            }

            else -> {}
        }
    }
}
