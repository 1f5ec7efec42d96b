/*
 * Listens for Bluetooth link drops while registered and calls the listener's stopPlayback for each
 * one.
 */
package headset

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/** Stops playback when a Bluetooth device disconnects. */
class BluetoothHeadsetController : HeadsetController {
    private var receiver: BroadcastReceiver? = null

    override fun register(context: Context, listener: HeadsetListener) {
        // Removes any earlier receiver first, so calling register twice leaves exactly one
        // receiver registered.
        unregister(context)
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The device in the intent is not checked, so any Bluetooth disconnect stops
                // playback.
                listener.stopPlayback()
            }
        }.also { context.registerReceiver(it, IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED)) }
    }

    override fun unregister(context: Context) {
        // Does nothing if register was never called. After this, a repeated call does nothing too.
        receiver?.let { context.unregisterReceiver(it) }
        receiver = null
    }
}
