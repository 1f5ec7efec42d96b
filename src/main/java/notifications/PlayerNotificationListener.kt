package notifications

import android.app.Notification

/**
 * Told what the playback notification does: each post with whether the service should be in the
 * foreground for it (while playing), the first post, and its removal (by the user or by
 * [PlaybackNotificationManager.hideNotification]).
 */
interface PlayerNotificationListener {
    fun updateForeground(id: Int, notification: Notification, foreground: Boolean)
    fun onNotificationStarted()
    fun onNotificationDismissed(id: Int, dismissedByUser: Boolean)
}
