/*
 * Mutable holder for an optional new-episode item number and a flag, defaulting to null and false.
 */
package app.podcasts.db

data class NewEpisodePodcast(
        var newEpisodeItem: Int? = null,
        var newEpisode: Boolean = false
)
