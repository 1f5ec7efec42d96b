/*
 * Reports the dismissal of a push notification. It combines the current time with the last message
 * fields saved by MyFirebaseMessagingService. If no tracker has been stored in this process,
 * nothing is reported.
 */
package il.co.belvirio.podcasts.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.text.SimpleDateFormat
import java.util.Locale

class NotificationDismissedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent returns without reporting anything.
        intent ?: return
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val currentDate = dateFormat.format(System.currentTimeMillis())
        // A missing extra or missing receive time becomes the text null through toString.
        MyFirebaseMessagingService.lastEventLogger?.trackNotificationDismiss(intent.extras?.getString(MyFirebaseMessagingService.lastMessageId).toString(),
                MyFirebaseMessagingService.lastMessageText.toString(), currentDate, MyFirebaseMessagingService.lastReceivedTime.toString())
    }
}
