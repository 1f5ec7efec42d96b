/*
 * Read-only view of the player's current state and media, parcelable so it can be passed in a
 * Parcel or Bundle; NONE_ID is the episode id reported when there is no episode.
 */
package il.co.belvirio.podcasts.models

import android.graphics.Bitmap
import android.os.Parcelable

interface CurrentPlayback : Parcelable {
    companion object {
        const val NONE_ID = ""
    }

    val isPresented: Boolean
    val isError: Boolean
    val isPlaying: Boolean
    val isPrepared: Boolean
    val isStopped: Boolean
    val currentPosition: Long
    val duration: Long
    val mediaId: String?
    val episodeId: String
    val episodeLogo: Bitmap?
}
