/*
 * Collects a flow of resources wrapping podcast lists and stores each one in the view model's
 * resource holder, so the latest emission replaces any earlier one.
 */
package tops

import il.co.belvirio.podcasts.models.Podcast
import il.co.belvirio.podcasts.ui.tops.TopPodcastsViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.podcasts.source.Resource

class ViewModelCollector(val viewModel: TopPodcastsViewModel) : FlowCollector<Resource<ArrayList<Podcast>>> {
    /**
     * Forwards each emitted Resource, in emission order, to viewModel.resource.
     */
    override suspend fun emit(value: Resource<ArrayList<Podcast>>) {
        viewModel.resource.value = value
    }
}
