/*
 * Follow and new-episode state, with every value supplied by the caller.
 */
package il.co.belvirio.podcasts.models

class PodcastInfoNewEpisode(
        override val followed: Boolean,
        override val newEpisode: Boolean,
        override val followTime: Long,
        override val episodesCount: Int
) : IPodcastInfo
