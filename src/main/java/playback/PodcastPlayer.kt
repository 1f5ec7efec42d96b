package playback

import il.co.belvirio.podcasts.models.Episode

/** Plays one episode at a time for the playback service. */
interface PodcastPlayer {
    fun play(episode: Episode, autoStart: Boolean)
    fun stop()
    fun release()
}
