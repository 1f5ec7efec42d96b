package il.co.belvirio.podcasts.player

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Test stand-in for the audio output: Robolectric's AudioTrack reports all it was given as played at
 * once; this one plays it at its sample rate as the (test) clock runs, so a player's position moves
 * with the clock and its end comes when the audio has been played.
 */
@Implements(AudioTrack::class)
class TimedAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedFrames = 0L
    private var playingSince = -1L

    private fun head(): Long {
        val running = if (playingSince < 0) 0 else (SystemClock.elapsedRealtime() - playingSince) * track.sampleRate / 1000
        return minOf(super.getPlaybackHeadPosition().toLong(), playedFrames + running)
    }

    @Implementation
    public override fun play() {
        super.play()
        if (playingSince < 0) playingSince = SystemClock.elapsedRealtime()
    }

    @Implementation
    fun pause() {
        playedFrames = head()
        playingSince = -1
        Shadow.directlyOn<Any?, AudioTrack>(track, AudioTrack::class.java, "pause")
    }

    @Implementation
    public override fun flush() {
        super.flush()
        playedFrames = 0
        if (playingSince >= 0) playingSince = SystemClock.elapsedRealtime()
    }

    @Implementation
    public override fun getPlaybackHeadPosition(): Int = head().toInt()
}
