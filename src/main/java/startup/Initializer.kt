package startup

import android.content.Context
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import il.co.belvirio.podcasts.AdHolder

/**
 * Starts the ad SDK with the process; AdHolder is ready once it reports finished.
 */
object Initializer {
    @JvmStatic
    fun init(context: Context) {
        val configuration = SdkConfiguration.Builder("YOUR_SPLASH_AD_UNIT_ID").build()
        MoPub.initializeSdk(context, configuration) { AdHolder.isReady = true }
    }
}
