package headset

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

/**
 * Stops playback when a wired headset is unplugged. The state the system replays on registering is
 * ignored, and so is an unplug while another wired headset is still on.
 */
class WiredHeadsetController(private val audioManager: AudioManager) : HeadsetController {
    private var receiver: BroadcastReceiver? = null

    override fun register(context: Context, listener: HeadsetListener) {
        unregister(context)
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (isInitialStickyBroadcast) return
                @Suppress("DEPRECATION")
                if (intent.getIntExtra("state", 1) == 0 && !audioManager.isWiredHeadsetOn) {
                    listener.stopPlayback()
                }
            }
        }.also { context.registerReceiver(it, IntentFilter(AudioManager.ACTION_HEADSET_PLUG)) }
    }

    override fun unregister(context: Context) {
        receiver?.let { context.unregisterReceiver(it) }
        receiver = null
    }
}
