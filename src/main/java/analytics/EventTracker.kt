/*
 * Declares the analytics calls the app makes: screen views, category choice, favoriting and
 * following, search, episode listening and completion, podcast sharing, and four stages of a
 * notification's life. Callers hold this interface, so the backend that records events can be
 * swapped without touching them.
 */
package analytics

import android.app.Activity
import il.co.belvirio.podcasts.models.Category
import il.co.belvirio.podcasts.models.Episode
import il.co.belvirio.podcasts.models.Podcast

interface EventTracker {

    fun trackScreen(activity: Activity, screenName: String)

    fun trackCategorySelected(category: Category)

    fun setEpisodeFavorite(episode: Episode, favorite: Boolean)

    fun setPodcastFollowed(podcast: Podcast, followed: Boolean)

    fun trackSearch(query: String?, result: Int)

    fun trackEpisodeListened(episode: Episode)

    fun trackEpisodeCompleted(episode: Episode)

    fun trackPodcastShared(podcast: Podcast)

    fun trackNotificationReceive(messageId: String?, messageName: String?, deviceTime: String?, messageTime: String?)

    fun trackNotificationForeground(messageId: String?, messageName: String?, deviceTime: String?, messageTime: String?)

    /**
     * Unlike receive and foreground, open and dismiss require a non-null device time.
     */
    fun trackNotificationOpen(messageId: String?, messageName: String?, deviceTime: String, messageTime: String?)

    fun trackNotificationDismiss(messageId: String?, messageName: String?, deviceTime: String, messageTime: String?)
}
