/*
 * Wraps a SimpleExoPlayer so every start or stop passes through setPlayWhenReady, which requests
 * or abandons audio focus. play, pause and both stop overloads route through it, and release
 * abandons focus directly. The focus listener changes exoPlayer itself, except on a lasting loss.
 * It shares resumeOnFocusGain with setPlayWhenReady to remember whether a passing loss interrupted
 * playback.
 */
package il.co.radio.rlive.player

import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * An [ExoPlayer] that holds audio focus while it is asked to play: playing starts only once focus
 * is granted, a lasting loss pauses, a passing loss pauses until focus comes back, and a loss that
 * allows ducking lowers the volume. Everything else goes straight to [exoPlayer].
 */
class AudioFocusExoPlayerDecorator(
    audioAttributes: AudioAttributesCompat,
    private val audioManager: AudioManager,
    private val exoPlayer: SimpleExoPlayer
) : ExoPlayer by exoPlayer {

    /**
     * Set only by a passing loss, to whether playback was on; cleared by the next gain and by any
     * stop request.
     */
    private var resumeOnFocusGain = false

    private val focusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
        .setAudioAttributes(audioAttributes)
        .setOnAudioFocusChangeListener { change ->
            when (change) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    // Restores full volume after a duck.
                    exoPlayer.volume = 1f
                    if (resumeOnFocusGain) exoPlayer.playWhenReady = true
                    resumeOnFocusGain = false
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    // Read before clearing, so a pause made before the loss is not undone by the
                    // next gain.
                    resumeOnFocusGain = exoPlayer.playWhenReady
                    exoPlayer.playWhenReady = false
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> exoPlayer.volume = DUCK_VOLUME
                // Goes through the override so focus is abandoned and no later gain restarts
                // playback.
                AudioManager.AUDIOFOCUS_LOSS -> setPlayWhenReady(false)
            }
        }
        .build()

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (playWhenReady) {
            // Any result other than granted leaves playWhenReady as it was.
            if (AudioManagerCompat.requestAudioFocus(audioManager, focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                exoPlayer.playWhenReady = true
            }
        } else {
            resumeOnFocusGain = false
            AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest)
            exoPlayer.playWhenReady = false
        }
    }

    override fun play() = setPlayWhenReady(true)

    override fun pause() = setPlayWhenReady(false)

    @Deprecated("Deprecated in ExoPlayer")
    override fun stop(reset: Boolean) {
        setPlayWhenReady(false)
        @Suppress("DEPRECATION")
        exoPlayer.stop(reset)
    }

    override fun stop() {
        setPlayWhenReady(false)
        exoPlayer.stop()
    }

    override fun release() {
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest)
        exoPlayer.release()
    }

    private companion object {
        /**
         * Ducking lowers playback to a fifth of full volume.
         */
        const val DUCK_VOLUME = 0.2f
    }
}
