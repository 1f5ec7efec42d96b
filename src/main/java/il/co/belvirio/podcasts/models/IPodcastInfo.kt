/*
 * Per-podcast user state: whether followed, when followed, episode count and a new-episode flag.
 */
package il.co.belvirio.podcasts.models

interface IPodcastInfo {
    val followed: Boolean
    val followTime: Long
    val episodesCount: Int
    val newEpisode: Boolean
}
