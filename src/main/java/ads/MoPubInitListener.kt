package ads

import com.mopub.common.SdkInitializationListener
import il.co.belvirio.podcasts.AdHolder

/**
 * Loads the splash interstitial once the ad SDK has started, for the main screen to show.
 */
object MoPubInitListener : SdkInitializationListener {
    override fun onInitializationFinished() {
        AdHolder.interstitial?.let {
            AdHolder.shouldShowInterstitial = true
            it.load()
        }
    }
}
