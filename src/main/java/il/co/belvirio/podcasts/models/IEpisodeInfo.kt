/*
 * Per-episode user state: playback position in milliseconds, favorite flag and when it was set.
 */
package il.co.belvirio.podcasts.models

interface IEpisodeInfo {
    val position: Long
    val favorite: Boolean
    val favoriteTime: Long
}
