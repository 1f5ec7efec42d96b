/*
 * Shows a splash screen only when AdHolder reports ready; otherwise it goes straight to
 * MainActivity. On the ad path it stores a new interstitial in AdHolder, starts the MoPub SDK and
 * sets a 6000 ms timer. Both the timer and the ad listener call showMainIfReady, which opens
 * MainActivity once the ad is ready or the timer has fired.
 */
package il.co.belvirio.podcasts.ui

import il.co.belvirio.podcasts.AdHolder
import ads.MoPubInitListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.mobileads.GooglePlayServicesRewardedVideo
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import java.util.HashMap

open class SplashActivity : Activity() {

    private var interstitial: MoPubInterstitial? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AdHolder.isReady) {
            startActivity(Intent(this, MainActivity::class.java))
            // Zero enter and exit animations make the switch instant.
            overridePendingTransition(
                0,
                0
            )
            finish()
        } else {
            window.decorView.postDelayed(
                {
                    // After the delay the main screen opens whether or not the ad has loaded.
                    delayElapsed = true
                    showMainIfReady()
                },
                6000
            )

            val map = HashMap<String, String>()
            map["contentUrl"] = "www.example.com"
            map["testDevices"] = "0123456789"
            val bundle = Bundle()
            bundle.putString("http://www.example.com", "0123456789")
            AdHolder.interstitial = MoPubInterstitial(this, "YOUR_SPLASH_AD_UNIT_ID")
            AdHolder.interstitial?.localExtras = map
            val sdkConfiguration =
                SdkConfiguration.Builder("YOUR_SPLASH_AD_UNIT_ID")

                    .withMediationSettings(
                        GooglePlayServicesRewardedVideo
                            .GooglePlayServicesMediationSettings(bundle)
                    ).build()


            MoPub.initializeSdk(
                this,
                sdkConfiguration,
                MoPubInitListener
            )

            // The same instance is kept here so the listener and showMainIfReady can reach it and
            // onDestroy can detach from it.
            interstitial = AdHolder.interstitial
            interstitial?.interstitialAdListener = object :
                MoPubInterstitial.InterstitialAdListener {
                override fun onInterstitialLoaded(interstitial: MoPubInterstitial) {
                    showMainIfReady()
                }

                override fun onInterstitialFailed(
                    interstitial: MoPubInterstitial,
                    errorCode: MoPubErrorCode
                ) {
                    // A failure opens the main screen only if the delay has already passed;
                    // otherwise the timer still decides.
                    showMainIfReady()
                }

                override fun onInterstitialShown(interstitial: MoPubInterstitial) {
                }

                override fun onInterstitialClicked(interstitial: MoPubInterstitial) {

                }

                override fun onInterstitialDismissed(interstitial: MoPubInterstitial) {
                }
            }
        }
    }

    var delayElapsed = false
    override fun onStart() {
        super.onStart()

    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is cleared so the shared AdHolder ad no longer refers back to this finished
        // activity.
        interstitial?.interstitialAdListener = null
    }

    // Opens the main screen once the ad is ready or the splash delay has passed
    fun showMainIfReady() {
        // The timer and the ad callbacks can both call this. The isFinishing check stops a second
        // start after finish.
        if (isFinishing) return
        if (interstitial?.isReady == true || delayElapsed) {
            startActivity(Intent(this, MainActivity::class.java))
            overridePendingTransition(
                0,
                0
            )
            finish()
        }
    }
}
