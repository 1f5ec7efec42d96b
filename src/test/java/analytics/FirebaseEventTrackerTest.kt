package analytics

import android.Manifest
import android.os.Bundle
import android.os.Looper
import app.podcast.Podcast
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.firebase.analytics.FirebaseAnalytics
import il.co.belvirio.podcasts.models.Podcast as PodcastModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FirebaseEventTrackerTest {

    @Test
    fun eventsReachFirebaseAnalytics() {
        val app = RuntimeEnvironment.getApplication()
        // Without these the measurement SDK disables itself.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val logged = LinkedBlockingQueue<Pair<String, Bundle>>()
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener { _, name, params, _ -> logged.add(name to params) }
        val tracker = FirebaseEventTracker(FirebaseAnalytics.getInstance(app))
        fun await(event: String): Bundle {
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idle()
                val (name, params) = logged.poll(100, TimeUnit.MILLISECONDS) ?: return@repeat
                if (name == event) return params
            }
            throw AssertionError("$event never reached Firebase Analytics")
        }

        tracker.trackSearch("news", 12)
        assertEquals("12", await("search").getString("search_result_count"))

        val podcast = PodcastModel(Podcast(42, "Daily", "", "", arrayListOf(), 3, 0, null, null, null))
        tracker.setPodcastFollowed(podcast, false)
        val params = await("unfollow_podcast")
        assertEquals(42L, params.getLong("podcast_id"))
        assertEquals("Daily", params.getString("podcast"))
    }
}
