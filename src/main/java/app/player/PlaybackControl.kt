/*
 * Contract for driving playback: LiveData streams of metadata and playback state, nullable
 * transport controls, and play and pause calls.
 */
package app.player

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.lifecycle.LiveData

interface PlaybackControl {
    val metadata: LiveData<MediaMetadataCompat>
    val playbackState: LiveData<PlaybackStateCompat>

    val transportControls: MediaControllerCompat.TransportControls?

    fun play()

    fun pause()
}
