package player

/** The media Koin module's name for the player's [playback.MobileAdapter]. */
typealias PlayerDelegate = playback.MobileAdapter
