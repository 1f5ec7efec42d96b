/*
 * Observer that passes each new Resource of search results to ResultsFragment.handleResults,
 * together with the fragment it was built for.
 */
package app.search

import androidx.lifecycle.Observer
import app.podcasts.source.Resource
import il.co.belvirio.podcasts.ui.search.ResultsFragment

class ResultsObserver<T>(val fragment: ResultsFragment) : Observer<Resource<T>> {
    override fun onChanged(resource: Resource<T>) {
        ResultsFragment.handleResults(fragment, resource)
    }
}
