/*
 * Robolectric test that drives FirebaseEventTracker through a real FirebaseAnalytics instance. It
 * checks, through LoggedEvents, the event names, parameter names and parameter types that the
 * measurement SDK reports.
 */
package analytics

import app.podcast.Podcast
import com.google.firebase.analytics.FirebaseAnalytics
import il.co.belvirio.podcasts.models.Podcast as PodcastModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FirebaseEventTrackerTest {

    @Test
    fun eventsReachFirebaseAnalytics() {
        val app = RuntimeEnvironment.getApplication()
        val events = LoggedEvents(app)
        val tracker = FirebaseEventTracker(FirebaseAnalytics.getInstance(app))

        tracker.trackSearch("news", 12)
        // The result count arrives as a string, so 12 is read back as "12".
        assertEquals("12", events.await("search").getString("search_result_count"))

        // Passing false logs an unfollow event that carries the podcast's id as a long and its
        // title as a string.
        tracker.setPodcastFollowed(PodcastModel(Podcast(42, "Daily", "", "", arrayListOf(), 3, 0, null, null, null)), false)
        val params = events.await("unfollow_podcast")
        assertEquals(42L, params.getLong("podcast_id"))
        assertEquals("Daily", params.getString("podcast"))
    }
}
