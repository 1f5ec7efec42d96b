/*
 * Closed set of navigation requests that view models post and NavigationDelegate carries out.
 * Events with a payload are data classes holding NavDirections, a PodcastRoute, a destination id
 * or text. Events without a payload are objects, or plain classes, which compare by identity, so
 * each instance is distinct.
 */
package app.main

import androidx.navigation.NavDirections
import il.co.belvirio.podcasts.ui.PodcastRoute

sealed class NavigationEvent {

    data class NavigateTo(val directions: NavDirections) : NavigationEvent() {
        override fun toString() = "To(directions=$directions)"
    }
    object NavigateHome : NavigationEvent()
    data class NavigateBackTo(val destinationId: Int) : NavigationEvent() {
        override fun toString() = "BackTo(destinationId=$destinationId)"
    }
    object NavigateUp: NavigationEvent()
    data class ShareText(val text: String) : NavigationEvent() {
        override fun toString() = "Share(text=$text)"
    }
    class SendFeedback : NavigationEvent()
    class Finish: NavigationEvent()

    data class Navigate(val directions: NavDirections) : NavigationEvent()
    data class PodcastClicked(val directions: NavDirections) : NavigationEvent()
    data class OpenEpisode(val directions: NavDirections) : NavigationEvent()
    data class OpenPodcast(val route: PodcastRoute) : NavigationEvent()
    data class PodcastOpened(val route: PodcastRoute) : NavigationEvent()
    /**
     * Handled exactly like ShareText.
     */
    data class Share(val text: String) : NavigationEvent()
    // Switches to the search tab.
    class Search : NavigationEvent()

}
