/*
 * Tells Koin how to build the PlaybackNotificationManager that drives playback notifications.
 */
package il.co.belvirio.podcasts.notification

import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.ExoPlayer
import notifications.AppStyledPlayerNotificationManager
import notifications.PlaybackNotificationManager
import notifications.PlayerNotificationListener
import org.koin.dsl.module

val notificationKoinModule = module {
    // A factory, so each request builds a new manager; callers pass token, listener and player in
    // this order, and get() resolves the first constructor argument.
    factory<PlaybackNotificationManager> { (token: MediaSessionCompat.Token, listener: PlayerNotificationListener, player: ExoPlayer)
        -> AppStyledPlayerNotificationManager(get(), token, listener, player)
    }
}
