/*
 * Mutable default episode info: no progress, not a favorite, zero favorite time.
 */
package il.co.belvirio.podcasts.models

class EpisodeInfoDef: IEpisodeInfo {
    override var position: Long = 0L
    override var favorite: Boolean = false
    override var favoriteTime: Long = 0
}
