/*
 * Adapts a category for the media browser: it delegates every ICategory member to the wrapped
 * base, and presents itself as a browsable MediaItem that carries its podcasts, which may be null.
 */
package il.co.belvirio.podcasts.models

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat

import il.co.belvirio.podcasts.models.base.ICategory

class Category(private val _base: ICategory, podcasts: List<Podcast>?) :
    MediaBrowserCompat.MediaItem(describe(_base), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE),
    ICategory by _base {
    val podcasts: List<Podcast>? = podcasts

    private companion object {
        /**
         * Runs as a superclass constructor argument, before the instance exists, so it lives in
         * the companion and reads only the base.
         */
        fun describe(base: ICategory): MediaDescriptionCompat {
            val description = MediaDescriptionCompat.Builder()
            description.setMediaId(MediaId(MediaId.TYPE_CATEGORY, base.id.toString()).toString())
            description.setTitle(base.title)
            description.setIconUri(Uri.parse(base.icon))
            return description.build()
        }
    }
}
