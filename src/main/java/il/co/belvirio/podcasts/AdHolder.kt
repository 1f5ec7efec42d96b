package il.co.belvirio.podcasts

import com.mopub.mobileads.MoPubInterstitial

/**
 * The splash interstitial, kept beyond the splash so the main screen can show it.
 */
object AdHolder {
    // True once the ad SDK has started; until then the splash opens the main screen at once.
    @Volatile
    var isReady: Boolean = false

    var interstitial: MoPubInterstitial? = null

    // Set when the splash interstitial was asked to load; the main screen shows it once.
    var shouldShowInterstitial: Boolean = false
}
