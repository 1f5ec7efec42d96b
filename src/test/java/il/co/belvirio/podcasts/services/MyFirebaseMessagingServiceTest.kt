/*
 * Checks `MyFirebaseMessagingService` by handing it a RECEIVE intent on a worker thread, as FCM
 * delivers a data message. The posted notification is read through the shadowed
 * NotificationManager. Logged analytics are read through `LoggedEvents`. Koin runs with the
 * analytics module for each test. `photoUrl` writes a real PNG to a temporary folder, giving the
 * service a loadable file URL for the large icon.
 */
package il.co.belvirio.podcasts.services

import analytics.LoggedEvents
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import il.co.belvirio.podcasts.analytics.analyticsModule
import il.co.belvirio.podcasts.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    private lateinit var events: LoggedEvents

    @Before
    fun setUp() {
        events = LoggedEvents(app)
        // Koin with the app's analytics module, as HotcastApp starts it.
        startKoin {
            androidContext(app)
            modules(analyticsModule)
        }
    }

    @After
    fun tearDown() = stopKoin()

    /** Delivers a data message as FCM does: a RECEIVE intent handled on a background thread. */
    private fun deliver(messageId: String, vararg data: Pair<String, String>) {
        // A fresh service instance for each delivery.
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // The message id put here comes back in the logged events as `podcasts_message_id`.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", messageId)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // `get()` blocks until `handleIntent` returns, so the notification is posted before the
        // assertions run. An exception in the service is rethrown here.
        Executors.newSingleThreadExecutor().submit { service.handleIntent(intent) }.get()
    }

    private fun photoUrl(): String {
        val photo = folder.newFile("logo.png")
        // A 16×16 bitmap is enough to decode as the large icon.
        photo.outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return photo.toURI().toString()
    }

    @Test
    fun dataMessagePostsNotificationWhoseDeleteIntentLogsTheDismissal() {
        deliver("m1", "podcast_id" to "42", "title" to "New episode", "body" to "Listen now", "photo_url" to photoUrl())

        // The notification is posted under the numeric `podcast_id`, here 42.
        val notification = notifications.getNotification(42)
        assertEquals("New episode", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Listen now", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertNotNull(notification.getLargeIcon())
        assertEquals("push_not_channel_id", notification.channelId)
        val open = shadowOf(notification.contentIntent)
        assertTrue(open.isActivityIntent)
        assertEquals(MainActivity::class.java.name, open.savedIntent.component?.className)
        assertEquals("42", open.savedIntent.getStringExtra("podcast_id"))
        // The message name is built as the title, a newline and a space, then the body.
        assertEquals("New episode\n Listen now", events.await("podcasts_notification_receive").getString("podcasts_message_name"))

        notification.deleteIntent.send()
        // Idling the main looper delivers the delete intent, so the dismissal is logged before it
        // is awaited.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("m1", events.await("podcasts_notification_dismiss").getString("podcasts_message_id"))
    }

    @Test
    fun messageWithoutPhotoIsPostedWithoutLargeIcon() {
        deliver("m3", "podcast_id" to "43", "title" to "No photo", "body" to "Listen now")

        // With no `photo_url`, the notification still posts, just without a large icon.
        assertEquals(null, notifications.getNotification(43).getLargeIcon())
        assertEquals("m3", events.await("podcasts_notification_receive").getString("podcasts_message_id"))
    }

    @Test
    fun messageWithoutPodcastIdPostsNothing() {
        deliver("m2", "title" to "New episode", "body" to "Listen now", "photo_url" to photoUrl())

        // Without `podcast_id`, nothing is posted even though a photo is given.
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
