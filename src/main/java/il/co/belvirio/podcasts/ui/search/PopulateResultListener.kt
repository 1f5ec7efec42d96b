package il.co.belvirio.podcasts.ui.search

import app.main.NavigationEvent
import app.search.SearchFragmentDirections2
import il.co.belvirio.podcasts.models.Podcast

class PopulateResultListener(private val receiver: SearchFragment): Function1<Podcast, Unit> {

	/**
	 * Opens the podcast screen for the tapped podcast by id alone.
	 */
	override fun invoke(p1: Podcast) {
		receiver.viewModel.post(
			NavigationEvent.NavigateTo(
				SearchFragmentDirections2.actionSearchToPodcast(
					p1.id,
					null
				)
			)
		)
	}

}
