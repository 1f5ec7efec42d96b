/*
 * Checks MediaId's string form and CurrentPlaybackImpl, which is built from a PlaybackStateCompat
 * and a MediaMetadataCompat. It covers the Parcel round trip and how state codes map to playing,
 * prepared, stopped, error and presented.
 */
package il.co.belvirio.podcasts.models

import android.os.Parcel
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CurrentPlaybackTest {

    /**
     * Playback speed is fixed at 1f; the position is what currentPosition should report back.
     */
    private fun state(code: Int, position: Long = 0) =
        PlaybackStateCompat.Builder().setState(code, position, 1f).build()

    /**
     * A null mediaId leaves the key out entirely, which is the case where nothing is presented;
     * the duration is always 600000 ms.
     */
    private fun meta(mediaId: String?) = MediaMetadataCompat.Builder().apply {
        if (mediaId != null) putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
        putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 600_000)
    }.build()

    @Test
    fun mediaIdRoundTrip() {
        val id = MediaId(MediaId.TYPE_EPISODE, "e71")
        // Type and id are joined with "|", and TYPE_EPISODE shows as 3.
        assertEquals("3|e71", id.toString())
        assertEquals(id, MediaId.fromString(id.toString()))
    }

    @Test
    fun parcelRoundTripKeepsStateAndMetadata() {
        val parcel = Parcel.obtain()
        CurrentPlaybackImpl(state(PlaybackStateCompat.STATE_PAUSED, 42_000), meta("3|e71")).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = CurrentPlaybackImpl.CREATOR.createFromParcel(parcel)
        assertEquals("e71", copy.episodeId)
        assertEquals(600_000, copy.duration)
        assertEquals(42_000, copy.currentPosition)
        // A paused playback counts as presented and prepared, but not as playing.
        assertTrue(copy.isPresented && copy.isPrepared && !copy.isPlaying)

        val empty = Parcel.obtain()
        CurrentPlaybackImpl(null, null).writeToParcel(empty, 0)
        empty.setDataPosition(0)
        // With null state and metadata, the copy falls back to NONE_ID and is not presented.
        val none = CurrentPlaybackImpl.CREATOR.createFromParcel(empty)
        assertEquals(CurrentPlayback.NONE_ID, none.episodeId)
        assertFalse(none.isPresented)
    }

    @Test
    fun stateRules() {
        val buffering = CurrentPlaybackImpl(state(PlaybackStateCompat.STATE_BUFFERING), meta("3|e1"))
        // Buffering counts as playing and prepared, not as stopped.
        assertTrue(buffering.isPlaying && buffering.isPrepared && !buffering.isStopped)
        val stopped = CurrentPlaybackImpl(state(PlaybackStateCompat.STATE_NONE), meta(null))
        assertTrue(stopped.isStopped && !stopped.isPrepared)
        assertFalse(stopped.isPresented)
        assertTrue(CurrentPlaybackImpl(state(PlaybackStateCompat.STATE_ERROR), null).isError)
    }
}
