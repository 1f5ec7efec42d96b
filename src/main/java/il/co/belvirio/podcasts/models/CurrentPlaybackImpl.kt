/*
 * Derives the CurrentPlayback view from a media session's PlaybackStateCompat and
 * MediaMetadataCompat, either of which may be null. The state flags read the state code, while
 * duration, media id, episode id and artwork come from the metadata. Every getter recomputes from
 * the current state and meta, so replacing those vars changes every answer. Parceling writes the
 * state and then the metadata, each behind a presence flag, and Creator reads them back in that
 * same order.
 */
package il.co.belvirio.podcasts.models

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

class CurrentPlaybackImpl(var state: PlaybackStateCompat?, var meta: MediaMetadataCompat?) :
    CurrentPlayback, Parcelable {

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    /**
     * While playing, the stored position is extrapolated by elapsed time times speed: position
     * 10000 ms, last updated 2000 ms ago, at speed 1.5 gives 13000 ms. Other states return the
     * stored position, and a null state gives 0.
     */
    override val currentPosition: Long
        get() {
            val st: PlaybackStateCompat? = state
            return if (st != null) {
                if (st.state == PlaybackStateCompat.STATE_PLAYING) {
                    ((SystemClock.elapsedRealtime() - st.lastPositionUpdateTime) *
                            st.playbackSpeed + st.position).toLong()
                } else {
                    st.position
                }
            } else 0
        }

    override val duration: Long
        get() {
            // In milliseconds; 0 when the metadata or the key is missing.
            return meta?.bundle?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0) ?: 0
        }
    override val mediaId: String?
        get() {
            return meta?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        }

    override val episodeId: String
        get() {
            // Only a non-empty media id is parsed; otherwise NONE_ID is returned, which also makes
            // isPresented false.
            return if (meta?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).isNullOrEmpty().not() &&
                meta?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null)
                MediaId.fromString(meta!!.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)!!).id
        else
                CurrentPlayback.NONE_ID
        }

    override val episodeLogo: Bitmap?
        get() {
            return meta?.getBitmap(MediaMetadataCompat.METADATA_KEY_ART)
        }

    override val isError: Boolean get() = state?.state == PlaybackStateCompat.STATE_ERROR

    override val isPresented: Boolean get() = state != null && meta != null && episodeId != CurrentPlayback.NONE_ID

    override val isPlaying: Boolean
        get() {
            val st = state?.state
            // Buffering counts as playing; a null state makes this flag and every other state flag
            // false.
            return st == PlaybackStateCompat.STATE_BUFFERING || st == PlaybackStateCompat.STATE_PLAYING
        }

    override val isPrepared: Boolean
        get() {
            val st = state?.state
            return st == PlaybackStateCompat.STATE_BUFFERING ||
                    st == PlaybackStateCompat.STATE_PLAYING ||
                    st == PlaybackStateCompat.STATE_PAUSED
        }

    override val isStopped: Boolean
        get() {
            val st = state?.state
            return st == PlaybackStateCompat.STATE_STOPPED || st == PlaybackStateCompat.STATE_NONE
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1/0 marks whether the value follows
        state?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        meta?.let {
            parcel.writeInt(1)
            // The metadata is written as its bundle, which MediaMetadataCompat.CREATOR reads back
            // in Creator.
            parcel.writeBundle(it.bundle)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CurrentPlaybackImpl> {
        override fun createFromParcel(parcel: Parcel): CurrentPlaybackImpl {
            return CurrentPlaybackImpl(
                if (parcel.readInt() != 0) PlaybackStateCompat.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) MediaMetadataCompat.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<CurrentPlaybackImpl?> {
            return arrayOfNulls(size)
        }
    }
}
