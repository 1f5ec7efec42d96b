/*
 * Base for screens that inflate a view binding, send view-model navigation and toast events to
 * delegates, run a keyboard-height provider and keep a MoPub interstitial. onCreate sets the
 * content view, creates the keyboard provider and starts the ad SDK. onPostCreate starts observing
 * the view model, and onStart loads the ad if none is held. Subclasses report page moves through
 * onPageTransition, which keeps a counter in AppPrefs that both it and the ad listener reset to 1.
 */
package il.co.belvirio.podcasts.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.main.BaseViewModel
import app.main.NavigationControllerProvider
import app.main.NavigationDelegate
import app.main.SdkInitListener
import app.main.ToastDelegate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.mobileads.GooglePlayServicesRewardedVideo
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import keyboard.KeyboardHeightProvider
import keyboard.KeyboardLayoutListener
import keyboard.KeyboardStartRunnable
import org.koin.android.ext.android.inject
import il.co.belvirio.podcasts.AppPrefs
import java.util.HashMap

abstract class BaseActivity<VM : BaseViewModel<*>, VB : ViewBinding> : AppCompatActivity(),
    KeyboardHeightProvider.KeyboardHeightObserver,
    NavigationControllerProvider {

    /**
     * Set in onCreate from inflateBinding. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: VB

    abstract val viewModel: VM

    private val navigationDelegate by lazy { NavigationDelegate(this, this) }
    private val toastDelegate: ToastDelegate by lazy { ToastDelegate(this) }

    private val counterStore by inject<AppPrefs>()

    abstract fun inflateBinding(layoutInflater: LayoutInflater): VB

    var interstitial: MoPubInterstitial? = null

    fun loadInterstitialAd() {
        val map = HashMap<String, String>()
        map["contentUrl"] = "www.example.com"
        map["testDevices"] = "0123456789"
        // The ad and its listener are created once per ad. Later calls just load the existing
        // instance again.
        if (interstitial == null) {
            interstitial = MoPubInterstitial(
                this, "YOUR_AD_UNIT_ID"
            )
            interstitial?.localExtras = map
            interstitial?.interstitialAdListener = object : MoPubInterstitial.InterstitialAdListener {
                override fun onInterstitialLoaded(ad: MoPubInterstitial) {
                }

                override fun onInterstitialFailed(ad: MoPubInterstitial, errorCode: MoPubErrorCode) {
                    // A failed load resets the count to 1, so the next show waits for a full run
                    // of transitions.
                    counterStore.putInt(counterStore.counterKey, 1)
                }

                override fun onInterstitialShown(ad: MoPubInterstitial) {
                    counterStore.putInt(counterStore.counterKey, 1)
                }

                override fun onInterstitialClicked(ad: MoPubInterstitial) {
                }

                override fun onInterstitialDismissed(ad: MoPubInterstitial) {
                    // The listener is cleared first so the ad being destroyed no longer refers to
                    // it.
                    interstitial?.interstitialAdListener = null
                    // A new ad, with this listener, takes the shown one's place.
                    interstitial?.destroy()
                    interstitial = null
                    loadInterstitialAd()
                }
            }
        }

        interstitial?.load()
    }


    private var lastTransition: Int = 0
    private var pendingTransition: Int = 0

    // Counts page transitions; preloads the interstitial halfway and shows it once the remote limit is reached
    open fun onPageTransition(fromPosition: Int) {
        // A stored 0 means no position yet, so the first call only records its position. A
        // fromPosition of 0 is recorded as 0, which leaves the state unset.
        if (lastTransition == 0) {
            lastTransition = fromPosition
            return
        }
        // A repeat of the recorded position clears the pending one and is not counted.
        if (lastTransition == fromPosition) {
            pendingTransition = 0
            return
        }
        // Otherwise the earlier pending position becomes the recorded one, and this one becomes
        // pending. Example: with 2 recorded, calls with 3 and then 4 leave 3 recorded and 4
        // pending, and each call is counted once.
        if (pendingTransition != 0) {
            lastTransition = pendingTransition
        }
        pendingTransition = fromPosition
        var counter: Int = counterStore.getInt(counterStore.counterKey)
        val limit = FirebaseRemoteConfig.getInstance().getLong("interstitial_ad_transitions_count")
        // Example with a limit of 6: the count rises by one per transition. At 3 the ad is loaded
        // and the count goes to 4. From 6 on, the ad is shown and the count reset to 1 once it is
        // ready; until then the count stays at 6.
        when {
            counter >= limit -> {
                if (interstitial?.isReady == true) {
                    interstitial?.show()
                    counterStore.putInt(counterStore.counterKey, 1)

                }
            }
            counter == (limit / 2).toInt() -> {
                loadInterstitialAd()
                counterStore.putInt(counterStore.counterKey, counter + 1)
            }
            else -> {
                counterStore.putInt(counterStore.counterKey, counter + 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView, and subclasses can use it once
        // super.onCreate returns.
        viewBinding = inflateBinding(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        keyboardHeightProvider = KeyboardHeightProvider(this)
        keyboardHeightProvider.observers.add(this)

        val bundle = Bundle()
        bundle.putString("http://www.example.com", "0123456789")
        val sdkConfiguration = SdkConfiguration.Builder("YOUR_AD_UNIT_ID")
            .withMediationSettings(
                GooglePlayServicesRewardedVideo.GooglePlayServicesMediationSettings(bundle)
            ).build()


        MoPub.initializeSdk(this, sdkConfiguration, SdkInitListener(this))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // The activity is the lifecycle owner, so events arrive only while it is started. Null
        // events are skipped.
        viewModel.navigationEvent.observe(this, { event -> event?.let { navigationDelegate.process(it) } })
        viewModel.toastEvent.observe(this, { event -> event?.let { toastDelegate.process(it) } })
    }

    override fun onStart() {
        super.onStart()

        // An ad that is already held is not reloaded here.
        interstitial ?: kotlin.run {
            loadInterstitialAd()
        }

    }

    override fun onResume() {
        super.onResume()
        val provider = keyboardHeightProvider
        // The provider is attached to the content view. Its start is posted, so it runs on a later
        // pass of the main thread, not inside onResume.
        val view: View? = provider.activity.findViewById<View>(android.R.id.content)
        provider.parentView = view
        view?.post(KeyboardStartRunnable(provider))
    }

    override fun onPause() {
        super.onPause()
        // Failures while detaching the provider are printed and swallowed, so onPause still
        // returns normally.
        try {
            val provider = keyboardHeightProvider
            provider.popupView.viewTreeObserver.removeOnGlobalLayoutListener(KeyboardLayoutListener(provider))
            provider.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // The ad holds this activity.
        interstitial?.destroy()
        super.onDestroy()
    }

    /**
     * Created in onCreate and used by onResume and onPause.
     */
    lateinit var keyboardHeightProvider: KeyboardHeightProvider

}
