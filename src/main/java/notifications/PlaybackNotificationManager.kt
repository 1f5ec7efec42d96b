package notifications

/** The playback notification: shown (and refreshed) while playing, hidden when playback stops. */
interface PlaybackNotificationManager {
    fun showNotification()
    fun hideNotification()
}
