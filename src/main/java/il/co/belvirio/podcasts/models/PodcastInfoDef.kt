/*
 * Info for an unfollowed podcast, where only the episode count varies.
 */
package il.co.belvirio.podcasts.models

class PodcastInfoDef(override val episodesCount: Int) : IPodcastInfo {
    override val followed: Boolean = false
    override val followTime: Long = 0L
    override val newEpisode: Boolean = false
}
