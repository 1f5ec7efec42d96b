/*
 * Builds a playable media-browser item from an episode's data and its per-user info, delegating
 * each interface to its own object. Null duration and url become 0 and an empty string. It adds a
 * progress percentage, a completion check and conversion to session metadata. EpisodePlayable
 * overrides position, duration and isPlaying through these open members.
 */
package il.co.belvirio.podcasts.models

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat

import il.co.belvirio.podcasts.models.base.IEpisode

open class Episode(
    private val _base: IEpisode,
    private val _info: IEpisodeInfo,
    podcast: Podcast? = null
) : MediaBrowserCompat.MediaItem(describe(_base), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE),
    IEpisode by _base, IEpisodeInfo by _info {

    private companion object {
        fun describe(base: IEpisode): MediaDescriptionCompat {
            val description = MediaDescriptionCompat.Builder()
            description.setMediaId(MediaId(MediaId.TYPE_EPISODE, base.id).toString())
            description.setTitle(base.name)
            return description.build()
        }
    }

    val podcast: Podcast? = podcast

    open val isPlaying: Boolean = false
    val positionInPercents: Int
        get() {
            // Position is in milliseconds, and duration is floored at 1 s so that 0 cannot divide.
            // Position 90000 with 300 s gives 30; position 1500 with no duration gives 150.
            val durationInMs = Math.max(durationInSeconds, 1L) * 1000
            return (position * 100 / durationInMs).toInt()
        }

    override val durationInSeconds: Long
        get() {
            return _base.durationInSeconds ?: 0L
        }

    override val duration: String
        get() {
            return _base.duration ?: ""
        }

    override val url: String
        get() {
            return _base.url ?: ""
        }

    val isCompleted: Boolean
        get() = positionInPercents >= 100

    fun toMediaMetadata(): MediaMetadataCompat {
        val metadata = MediaMetadataCompat.Builder()
        metadata.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
        metadata.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, name)
        metadata.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, podcast?.title)
        metadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE, name)
        // Stored in milliseconds, the unit that CurrentPlaybackImpl.duration reads back.
        metadata.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, durationInSeconds * 1000)
        return metadata.build()
    }

    open override val position: Long get() = _info.position
}
