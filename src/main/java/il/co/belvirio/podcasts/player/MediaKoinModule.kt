/*
 * Wires the playback stack into Koin: the audio manager, a focus-aware player wrapper, the podcast
 * player, the browser-side playback control and the headset controllers. The podcast player
 * factory resolves the ExoPlayer factory, which in turn resolves the AudioManager factory, so each
 * request builds a fresh chain. Only the playback control is a singleton.
 */
package il.co.belvirio.podcasts.player

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.media.AudioManager
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.AudioAttributesCompat
import analytics.EventTracker
import app.player.MediaBrowserController
import app.player.PlaybackControl
import playback.MobileAdapter
import playback.PodcastPlayer
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import il.co.belvirio.podcasts.player.headset.HeadsetType
import il.co.radio.rlive.player.AudioFocusExoPlayerDecorator
import org.koin.core.qualifier.named
import org.koin.dsl.module
import headset.BluetoothHeadsetController
import headset.HeadsetController
import headset.WiredHeadsetController
import il.co.belvirio.podcasts.AppPrefs

val mediaKoinModule = module {

  factory {
    // A factory, so the Application is asked for the audio service on every resolution; the cast
    // fails if another type comes back.
    get<Application>().getSystemService(Context.AUDIO_SERVICE) as AudioManager
  }

  factory<ExoPlayer> {
    val attributes = AudioAttributesCompat.Builder()
        .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
        .setUsage(AudioAttributesCompat.USAGE_MEDIA)
        .build()

    val audioFocus = get<AudioManager>()

    // Callers asking for ExoPlayer receive this decorator, which gets a new SimpleExoPlayer, the
    // AudioManager and the music/media attributes.
    AudioFocusExoPlayerDecorator(
        audioAttributes = attributes,
        audioManager = audioFocus,
        exoPlayer = SimpleExoPlayer.Builder(get()).build()
    )
  }

  // Session and delegate are passed in as parameters by the caller
  factory<PodcastPlayer> { (mediaSession: MediaSessionCompat, delegate: MobileAdapter) ->
    ExoPodcastPlayer(
        context = get(),
        mediaSession = mediaSession,
        player = get(),
        adapter = delegate,
        analytics = get(),
        prefs = get(),
    )
  }

  // A single, so every caller shares one controller aimed at HotcastPlayerService through its
  // ComponentName.
  single<PlaybackControl> {
    MediaBrowserController(
        context = get(),
        serviceComponent = ComponentName(get(), HotcastPlayerService::class.java)
    )
  }

  // One headset controller per headset type, looked up by qualifier
  factory<HeadsetController>(named(HeadsetType.HeadPhone)) {
    WiredHeadsetController(
        get()
    )
  }

  // Unlike the wired controller, this one is built without any injected dependency.
  factory<HeadsetController>(named(HeadsetType.Bluetooth)) {
    BluetoothHeadsetController()
  }

}
