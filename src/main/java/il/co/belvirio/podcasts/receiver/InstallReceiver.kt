/*
 * Hands every broadcast this receiver gets, unchanged, to the Adjust SDK's referrer receiver.
 */
package il.co.belvirio.podcasts.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.adjust.sdk.AdjustReferrerReceiver

class InstallReceiver : BroadcastReceiver() {
    /**
     * Creates a new AdjustReferrerReceiver for each broadcast and passes the nullable context and
     * intent straight through.
     */
    override fun onReceive(context: Context?, intent: Intent?) =
            AdjustReferrerReceiver().onReceive(context, intent)
}
