/*
 * Turns incoming push data into a high-priority notification. Tapping it opens MainActivity with
 * the podcast id. The large icon is loaded before posting, and the notification is posted under
 * the podcast id. The last message id, text, receive time and tracker are stored in companion
 * fields, which NotificationDismissedReceiver reads later to report a dismissal. Receive and
 * foreground events are tracked for each message.
 */
package il.co.belvirio.podcasts.services

import analytics.EventTracker
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.ui.MainActivity
import org.koin.android.ext.android.getKoin
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The same string serves as both the channel id and the channel name.
 */
private val channelId = "push_not_channel_id"

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * The tracker is resolved from Koin on first use, not when the service is created.
     */
    val eventLogger: EventTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<EventTracker>() }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // This is set first because the dismiss intent below uses it as the extra key.
        lastMessageId = remoteMessage.messageId

        val params = remoteMessage.data
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("podcast_id", params["podcast_id"])
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // The request code comes from the current time truncated to Int, so each message gets its
        // own PendingIntent. A shared code would let FLAG_UPDATE_CURRENT overwrite an earlier
        // notification's podcast_id.
        val pendingIntent = PendingIntent.getActivity(this,
                System.currentTimeMillis().toInt(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val dismissIntent = Intent(this, NotificationDismissedReceiver::class.java)
        // The message id is both the key and the value. The receiver looks it up with whatever
        // lastMessageId holds when the dismissal arrives.
        dismissIntent.putExtra(lastMessageId, lastMessageId)
        // The fixed request code 101 makes all notifications share one dismiss PendingIntent.
        // FLAG_UPDATE_CURRENT replaces its extras with those of the latest message.
        val dismissPendingIntent = PendingIntent.getBroadcast(this, 101, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(this, channelId)
        builder.setContentTitle(params["title"])
        builder.setContentText(params["body"])
        builder.setContentIntent(pendingIntent)
        builder.color = ContextCompat.getColor(this, R.color.colorAccent)
        builder.setLights(ContextCompat.getColor(this, R.color.colorAccent), 1000, 300)
        builder.setDefaults(Notification.DEFAULT_SOUND)
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setOnlyAlertOnce(true)
        builder.addAction(R.mipmap.ic_launcher, getString(R.string.open_btn), pendingIntent)
        builder.setAutoCancel(true)
        builder.setDeleteIntent(dismissPendingIntent)


        // Loads the large icon synchronously before the notification is posted
        val photoUrl = params["photo_url"]
        val futureTarget = Glide
                .with(this)
                .asBitmap()
                .load(photoUrl)
                .submit()
        // get() blocks and throws if there is no photo or it fails to load; the notification is then
        // posted without a large icon.
        runCatching { builder.setLargeIcon(futureTarget.get()) }
        // This releases the Glide request after the bitmap has been handed to the builder.
        Glide.with(this).clear(futureTarget)


        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26. Creating a channel that already exists does not change
        // its settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notChannel = NotificationChannel(channelId,
                    channelId, NotificationManager.IMPORTANCE_HIGH)
            notChannel.setShowBadge(true)
            notChannel.enableLights(true)
            notChannel.lightColor = Color.RED
            notChannel.enableVibration(true)
            notChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
            notificationManager.createNotificationChannel(notChannel)
        }
        // The notification id is the podcast id, so a new push for the same podcast replaces the
        // earlier one. Without podcast_id, nothing is posted but tracking still runs. A value that
        // is not numeric makes toInt throw.
        params.get("podcast_id")?.let { notificationManager.notify(it.toInt(), builder.build()) }
        lastEventLogger = eventLogger
        // A missing title or body appears as the text null in this string.
        lastMessageText = params["title"] + "\n " + params["body"]

        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val currentDate = dateFormat.format(System.currentTimeMillis())
        lastReceivedTime = currentDate
        // The same timestamp is passed for both time arguments.
        eventLogger.trackNotificationReceive(
                lastMessageId.toString(), lastMessageText.toString(), currentDate, currentDate)

        eventLogger.trackNotificationForeground(
                lastMessageId.toString(), lastMessageText.toString(), currentDate, currentDate)
    }

    /**
     * These fields are process-wide and hold only the latest message. Each push overwrites them.
     */
    companion object {
        var lastMessageText: String? = null
        var lastMessageId: String? = null
        var lastReceivedTime: String? = null
        var lastEventLogger: EventTracker? = null
    }
}
