/*
 * Builds a browsable media item from a podcast's base data and follow info, and delegates the
 * IPodcast and IPodcastInfo members to them. Its media id combines the podcast type with the base
 * id, e.g. "2|17".
 */
package il.co.belvirio.podcasts.models

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import il.co.belvirio.podcasts.models.base.IPodcast

class Podcast(
        private val _base: IPodcast,
        private val _info: IPodcastInfo,
        val episodes: List<Episode>?)
    : MediaBrowserCompat.MediaItem(MediaDescriptionCompat.Builder().apply {
            setMediaId(MediaId(MediaId.TYPE_PODCAST, _base.id.toString()).toString())
            setTitle(_base.title)
            setIconUri(Uri.parse(_base.logoUrl))
        }.build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE), IPodcast by _base, IPodcastInfo by _info {
    var subjectTitles: List<String>? = null
    // Both delegates declare episodesCount, so this override is required and takes the base's
    // value.
    override val episodesCount: Int = _base.episodesCount

    // Uses default info, which means not followed, and leaves the episodes list null.
    constructor(base: IPodcast) : this(base, PodcastInfoDef(base.episodesCount), null)
}
