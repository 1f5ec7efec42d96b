package tops

import il.co.belvirio.podcasts.ui.tops.TopPodcastsViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.podcasts.source.Resource

class ViewModelCollector(val viewModel: TopPodcastsViewModel) : FlowCollector<Resource> {
    /**
     * Forwards each emitted Resource, in emission order, to viewModel.resource through k.
     */
    override suspend fun emit(value: Resource) {
        viewModel.resource.k(value)
    }
}
