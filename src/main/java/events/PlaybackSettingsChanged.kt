package events

/**
 * Posted on the EventBus after a playback setting (sleep timer, end of episode) was stored.
 */
class PlaybackSettingsChanged
