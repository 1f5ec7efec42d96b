/*
 * Opens a podcast's page from search: invoking it posts, through the fragment's view model,
 * navigation carrying that podcast's id.
 */
package il.co.belvirio.podcasts.ui.search

import app.main.NavigationEvent
import app.search.SearchTabDirections
import il.co.belvirio.podcasts.models.Podcast

class PopulateResultListener(private val receiver: SearchFragment): Function1<Podcast, Unit> {

	override fun invoke(podcast: Podcast) {
		receiver.viewModel.post(
			NavigationEvent.NavigateTo(
				SearchTabDirections.actionSearchToPodcast(
					podcast.id,
					null
				)
			)
		)
	}

}
