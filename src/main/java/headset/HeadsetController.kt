package headset

import android.content.Context

/** Watches one kind of headset while registered and tells its listener when it is unplugged. */
interface HeadsetController {
    fun register(context: Context, listener: HeadsetListener)
    fun unregister(context: Context)
}
