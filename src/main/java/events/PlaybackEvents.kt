package events

/**
 * The playback service subscribes to [PlaybackSettingsChanged] as TimerEvent and the player screen
 * as PlayerEvent: one class, so every post reaches both.
 */
typealias TimerEvent = PlaybackSettingsChanged

typealias PlayerEvent = PlaybackSettingsChanged
