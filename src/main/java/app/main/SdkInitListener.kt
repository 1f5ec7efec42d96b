/*
 * When the MoPub SDK reports that it has finished initializing, this listener asks the activity to
 * load its interstitial ad.
 */
package app.main

import com.mopub.common.SdkInitializationListener
import il.co.belvirio.podcasts.ui.BaseActivity

class SdkInitListener(private val activity: BaseActivity<*, *>) :
        SdkInitializationListener {
    override fun onInitializationFinished() {
        activity.loadInterstitialAd()
    }
}
