/*
 * Overlays live playback onto an episode when the playback's episode id matches its own; otherwise
 * it keeps the episode's stored values.
 */
package il.co.belvirio.podcasts.models

class EpisodePlayable(val base: Episode, private val playbackState: CurrentPlayback?) :
    Episode(base, base, base.podcast) {

    /**
     * Computed once at construction, so later changes to which episode playbackState reports are
     * not seen.
     */
    private val isMe: Boolean = playbackState?.episodeId.equals(id, ignoreCase = false)

    override val durationInSeconds: Long
        get() {
            // Converts playback milliseconds to whole seconds: 125500 ms gives 125.
            return if(isMe)
                (playbackState?.duration ?: 0L) / 1000
            else
                super.durationInSeconds
        }

    override val position: Long
        get() {
            return if(isMe)
                playbackState?.currentPosition ?: 0L
            else
                super.position
        }

    override val isPlaying: Boolean
        get() {
            return isMe && playbackState?.isPlaying ?: false
        }

}
