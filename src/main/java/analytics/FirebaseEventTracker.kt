/*
 * Turns each tracker call into a Firebase Analytics event by building its parameters in an
 * EventParams and logging that bundle under a fixed event name. Numeric ids of categories and
 * podcasts go straight into the bundle as longs, while names, titles and episode ids go through
 * param. Following a podcast and listening to an episode are also reported to Adjust by event
 * token. The class keeps no state beyond the injected FirebaseAnalytics, so the methods can be
 * called in any order.
 */
package analytics

import android.app.Activity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.analytics.FirebaseAnalytics
import events.EventParams
import il.co.belvirio.podcasts.models.Category
import il.co.belvirio.podcasts.models.Episode
import il.co.belvirio.podcasts.models.Podcast

class FirebaseEventTracker(private val firebase: FirebaseAnalytics) : EventTracker {


    // region EventTracker Implementation

    override fun trackScreen(activity: Activity, screenName: String) {
        // Passes the screen name as both the screen name and the screen class override.
        firebase.setCurrentScreen(activity, screenName, screenName)
    }

    override fun trackCategorySelected(category: Category) {
        val params = EventParams()
        params.bundle.putLong("category_id", category.id)
        params.param("category", category.title)
        firebase.logEvent("categories_selected", params.bundle)
    }

    /**
     * Both branches log the same parameters, and only the event name changes with favorite, so any
     * change to the keys must be made in both.
     */
    override fun setEpisodeFavorite(episode: Episode, favorite: Boolean) {

        // Add to favorites.
        if (favorite) {
            val params = EventParams()
            params.param("episode_id", episode.id)
            params.param("episode", episode.name)

            // Podcast id and title are added only when the episode has a podcast; otherwise the
            // event carries only the episode fields.
            episode.podcast?.let {
                params.bundle.putLong("podcast_id", it.id)
                params.param("podcast", it.title)
            }

            firebase.logEvent("add_episode_to_favorites", params.bundle)
        }

        // Remove from favorites.
        else {
            val params = EventParams()
            params.param("episode_id", episode.id)
            params.param("episode", episode.name)

            episode.podcast?.let {
                params.bundle.putLong("podcast_id", it.id)
                params.param("podcast", it.title)
            }

            firebase.logEvent("remove_episode_to_favorites", params.bundle)
        }
    }

    override fun setPodcastFollowed(podcast: Podcast, followed: Boolean) {

        // Follow podcast.
        if (followed) {
            // Follow parameters match the unfollow ones; only the event name and the Adjust call
            // differ.
            val params = EventParams()
            params.bundle.putLong("podcast_id", podcast.id)
            params.param("podcast", podcast.title)
            firebase.logEvent("follow_podcast", params.bundle)

            // Adjust.
            val event = AdjustEvent("nsqyg9")
            // Sent after the Firebase event and only in the follow branch, so unfollows reach
            // Firebase alone.
            Adjust.trackEvent(event)
        }

        // Unfollow podcast.
        else {
            val params = EventParams()
            params.bundle.putLong("podcast_id", podcast.id)
            params.param("podcast", podcast.title)
            firebase.logEvent("unfollow_podcast", params.bundle)
        }
    }

    override fun trackSearch(query: String?, result: Int) {
        val params = EventParams()
        params.param("search_term", query)
        // The count is logged as text, so a search with no results is sent as "0" rather than left
        // out.
        params.param("search_result_count", result.toString())
        firebase.logEvent("search", params.bundle)
    }

    override fun trackEpisodeListened(episode: Episode) {
        val params = EventParams()
        params.param("episode_id", episode.id)
        params.param("episode", episode.name)

        episode.podcast?.let {
            params.bundle.putLong("podcast_id", it.id)
            params.param("podcast", it.title)
        }

        firebase.logEvent("episode_listened", params.bundle)

        // Adjust.
        val event = AdjustEvent("tefdgh")
        // Every listened episode is also counted by Adjust, whether or not it has a podcast.
        Adjust.trackEvent(event)
    }

    /**
     * Uses the same parameters as the listened event, but nothing is sent to Adjust.
     */
    override fun trackEpisodeCompleted(episode: Episode) {
        val params = EventParams()
        params.param("episode_id", episode.id)
        params.param("episode", episode.name)

        episode.podcast?.let {
            params.bundle.putLong("podcast_id", it.id)
            params.param("podcast", it.title)
        }

        firebase.logEvent("episode_completed", params.bundle)
    }

    override fun trackPodcastShared(podcast: Podcast) {
        val params = EventParams()
        params.bundle.putLong("podcast_id", podcast.id)
        params.param("podcast", podcast.title)

        // Uses Firebase's standard share event and content-type key, marking this as a podcast
        // share instead of logging it under a custom event name.
        params.param(FirebaseAnalytics.Param.CONTENT_TYPE, "podcast")

        firebase.logEvent(FirebaseAnalytics.Event.SHARE, params.bundle)
    }


    /**
     * The four notification methods log identical parameter sets and differ only in event name, so
     * a key change must be repeated in each of them.
     */
    override fun trackNotificationReceive(messageId: String?, messageName: String?, deviceTime: String?, messageTime: String?) {
        val params = EventParams()
        params.param("podcasts_message_name", messageName)
        params.param("podcasts_message_id", messageId)
        params.param("podcasts_message_device_time", deviceTime)
        params.param("podcasts_message_time", messageTime)

        firebase.logEvent("podcasts_notification_receive", params.bundle)
    }

    override fun trackNotificationForeground(messageId: String?, messageName: String?, deviceTime: String?, messageTime: String?) {
        val params = EventParams()
        params.param("podcasts_message_name", messageName)
        params.param("podcasts_message_id", messageId)
        params.param("podcasts_message_device_time", deviceTime)
        params.param("podcasts_message_time", messageTime)

        firebase.logEvent("podcasts_notification_foreground", params.bundle)
    }

    override fun trackNotificationOpen(messageId: String?, messageName: String?, deviceTime: String, messageTime: String?) {
        val params = EventParams()
        params.param("podcasts_message_name", messageName)
        params.param("podcasts_message_id", messageId)
        params.param("podcasts_message_device_time", deviceTime)
        params.param("podcasts_message_time", messageTime)

        firebase.logEvent("podcasts_notification_open", params.bundle)
    }

    override fun trackNotificationDismiss(messageId: String?, messageName: String?, deviceTime: String, messageTime: String?) {
        val params = EventParams()
        params.param("podcasts_message_name", messageName)
        params.param("podcasts_message_id", messageId)
        params.param("podcasts_message_device_time", deviceTime)
        params.param("podcasts_message_time", messageTime)

        firebase.logEvent("podcasts_notification_dismiss", params.bundle)
    }

    // endregion

}
