package player

/** The media Koin module's name for [playback.PodcastPlayer]. */
typealias PodcastPlayer = playback.PodcastPlayer
