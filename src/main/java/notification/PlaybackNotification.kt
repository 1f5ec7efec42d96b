package notification

/** The playback service's names for the notification types of package notifications. */
typealias PlaybackNotification = notifications.PlaybackNotificationManager

typealias NotificationListener = notifications.PlayerNotificationListener
