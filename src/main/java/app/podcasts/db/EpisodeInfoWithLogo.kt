/*
 * Pairs a stored episode row with a logo string.
 */
package app.podcasts.db

data class EpisodeInfoWithLogo(
        val episode: EpisodeInfo,
        val logo: String
)
