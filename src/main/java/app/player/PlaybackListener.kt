/*
 * Callbacks for an episode change with its play-when-ready flag, readiness and stopping.
 */
package app.player

import il.co.belvirio.podcasts.models.Episode

interface PlaybackListener {
    fun onEpisodeChanged(episode: Episode, playWhenReady: Boolean)
    fun onReady()
    fun stop()
}
