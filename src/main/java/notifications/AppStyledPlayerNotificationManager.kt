/*
 * Keeps a media-style notification in step with the player and sends its buttons back through a
 * media controller built from the token. showNotification does its setup once per shown period,
 * guarded by shown: the channel, the player listener and the action receiver, then a post; later
 * calls only repost. Each batch of player events causes a repost while shown, and post rebuilds
 * the whole notification from the player state and the controller's metadata. remove undoes the
 * setup and reports the dismissal.
 */
package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import il.co.belvirio.podcasts.R
import androidx.media.app.NotificationCompat as MediaNotificationCompat

/**
 * The media-style playback notification of the session [token]: the episode and podcast titles and
 * art from the session's metadata, rewind / play-pause / fast-forward buttons that go to the
 * session's transport controls, and a tap that opens the session's activity. While shown it
 * follows [player], so it is ongoing (and the service in the foreground) only while playing;
 * swiping it away when paused tells [listener] it was dismissed by the user.
 */
class AppStyledPlayerNotificationManager(
    private val context: Context,
    private val token: MediaSessionCompat.Token,
    private val listener: PlayerNotificationListener,
    private val player: ExoPlayer
) : PlaybackNotificationManager {

    private val controller = MediaControllerCompat(context, token)
    private val notificationManager = NotificationManagerCompat.from(context)
    /**
     * Set before setup and cleared on removal, so the receiver and the listener are added once per
     * shown period and removed only after being added.
     */
    private var shown = false

    private val playerListener = object : Player.EventListener {
        override fun onEvents(player: Player, events: Player.Events) {
            if (shown) post()
        }
    }

    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val controls = controller.transportControls
            when (intent.action) {
                ACTION_PLAY -> controls.play()
                ACTION_PAUSE -> controls.pause()
                ACTION_REWIND -> controls.rewind()
                ACTION_FAST_FORWARD -> controls.fastForward()
                // The delete intent ends up here when the user swipes the notification away.
                ACTION_DISMISS -> remove(dismissedByUser = true)
            }
        }
    }

    override fun showNotification() {
        if (!shown) {
            shown = true
            createChannel()
            player.addListener(playerListener)
            val filter = IntentFilter().apply {
                listOf(ACTION_PLAY, ACTION_PAUSE, ACTION_REWIND, ACTION_FAST_FORWARD, ACTION_DISMISS).forEach { addAction(it) }
            }
            // On API 33 and up the receiver is registered as not exported, so broadcasts from
            // other apps don't reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(actionReceiver, filter)
            }
            // Posting first means the listener gets an updateForeground call before
            // onNotificationStarted.
            post()
            listener.onNotificationStarted()
        } else {
            post()
        }
    }

    override fun hideNotification() {
        // Does nothing when not shown, so a second call neither unregisters the receiver again nor
        // reports another dismissal.
        if (shown) remove(dismissedByUser = false)
    }

    private fun remove(dismissedByUser: Boolean) {
        shown = false
        player.removeListener(playerListener)
        context.unregisterReceiver(actionReceiver)
        notificationManager.cancel(NOTIFICATION_ID)
        listener.onNotificationDismissed(NOTIFICATION_ID, dismissedByUser)
    }

    private fun post() {
        // Playing needs both a play request and a ready or buffering player. For example,
        // playWhenReady true in STATE_ENDED counts as paused, so the notification becomes
        // dismissable and shows the play button.
        val playing = player.playWhenReady &&
            (player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_BUFFERING)
        val metadata = controller.metadata
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(metadata?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE))
            .setContentText(metadata?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE))
            .setLargeIcon(metadata?.getBitmap(MediaMetadataCompat.METADATA_KEY_ART))
            .setContentIntent(controller.sessionActivity)
            .setDeleteIntent(broadcast(ACTION_DISMISS))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(playing)
            .setOnlyAlertOnce(true)
            .addAction(android.R.drawable.ic_media_rew, context.getString(R.string.player_action_rewind), broadcast(ACTION_REWIND))
        // Only the middle action swaps, so compact-view indexes 0, 1 and 2 stay rewind,
        // play-or-pause and fast-forward.
        if (playing) {
            builder.addAction(android.R.drawable.ic_media_pause, context.getString(R.string.player_action_pause), broadcast(ACTION_PAUSE))
        } else {
            builder.addAction(android.R.drawable.ic_media_play, context.getString(R.string.player_action_play), broadcast(ACTION_PLAY))
        }
        builder.addAction(android.R.drawable.ic_media_ff, context.getString(R.string.player_action_fast_forward), broadcast(ACTION_FAST_FORWARD))
            .setStyle(MediaNotificationCompat.MediaStyle().setMediaSession(token).setShowActionsInCompactView(0, 1, 2))
        val notification = builder.build()
        notificationManager.notify(NOTIFICATION_ID, notification)
        // Sent on every post, so the listener sees each change of the playing state together with
        // the current notification.
        listener.updateForeground(NOTIFICATION_ID, notification, playing)
    }

    private fun broadcast(action: String): PendingIntent {
        val intent = Intent(action).setPackage(context.packageName)
        // Using the action's hash as the request code keeps each button's pending intent distinct.
        // FLAG_IMMUTABLE provides the mutability flag that API 31 and up require.
        return PendingIntent.getBroadcast(context, action.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from API 26. Creating a channel with an existing id leaves its
            // importance as the user set it.
            val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.player_channel_name),
                NotificationManager.IMPORTANCE_LOW)
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
    }

    companion object {
        /**
         * One id is used for notify, cancel and the listener calls, so each post replaces the
         * previous notification.
         */
        const val NOTIFICATION_ID = 1001
        const val CHANNEL_ID = "playback"
        private const val ACTION_PLAY = "il.co.belvirio.podcasts.player.PLAY"
        private const val ACTION_PAUSE = "il.co.belvirio.podcasts.player.PAUSE"
        private const val ACTION_REWIND = "il.co.belvirio.podcasts.player.REWIND"
        private const val ACTION_FAST_FORWARD = "il.co.belvirio.podcasts.player.FAST_FORWARD"
        private const val ACTION_DISMISS = "il.co.belvirio.podcasts.player.DISMISS"
    }
}
