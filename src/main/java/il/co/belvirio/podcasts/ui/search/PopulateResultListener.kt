package il.co.belvirio.podcasts.ui.search

import base.NavigationEvent
import il.co.belvirio.podcasts.models.Podcast

class PopulateResultListener(private val receiver: SearchFragment): Function1<Podcast, Unit> {

	/**
	 * Opens the podcast screen for the tapped podcast by id alone.
	 */
	override fun invoke(p1: Podcast) {
		receiver.viewModel.navigate(
			NavigationEvent.NavigateTo(
				SearchFragmentDirections.actionSearchToPodcast(
					p1.id,
					null
				)
			)
		)
	}

}
