/*
 * Sets up the app process once at start, in the order written in onCreate: the Adjust SDK,
 * activity lifecycle callbacks, Firebase, the startup initializer, then Firebase Remote Config
 * defaults and settings. Koin is started last with every feature module. So the Koin graph
 * declared here does not exist yet while the earlier steps run.
 */
package il.co.belvirio.podcasts

import android.app.Application

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import il.co.belvirio.podcasts.analytics.analyticsModule
import il.co.belvirio.podcasts.network.networkKoinModule as networkModule
import il.co.belvirio.podcasts.notification.notificationKoinModule
import il.co.belvirio.podcasts.player.mediaKoinModule
import il.co.belvirio.podcasts.prefs.prefsModule
import il.co.belvirio.podcasts.repository.repositoryModule
import il.co.belvirio.podcasts.room.roomModule
import il.co.belvirio.podcasts.ui.viewModelsModule

import lifecycle.ActivityCallbacks

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

import startup.Initializer

class HotcastApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Adjust.onCreate(AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION))
        registerActivityLifecycleCallbacks(ActivityCallbacks())

        FirebaseApp.initializeApp(this)
        Initializer.init(this)
        //remoteConfig
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Defaults apply until fetched values have been activated, so a fresh install reads 7 for
        // this key.
        val remoteConfigDefaults = hashMapOf<String, Any>()
        remoteConfigDefaults["interstitial_ad_transitions_count"] = 7
        firebaseRemoteConfig.setDefaultsAsync(remoteConfigDefaults)

        val configSettings = FirebaseRemoteConfigSettings.Builder().run {
            // 24 * 60 * 60 = 86400 seconds, so network fetches are throttled to at most one per
            // day.
            setMinimumFetchIntervalInSeconds(24L * 60 * 60)
            build()
        }

        // Update the remote config client settings.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        // Activate the last fetched config, then fetch a new one.
        firebaseRemoteConfig.activate()
        // Fetched values are not applied here; they wait until activate runs again, so a remote
        // change normally takes effect one launch later.
        firebaseRemoteConfig.fetch()

        initDependencies()
    }

    private fun initDependencies() {
        startKoin {
            // Registers the Application in Koin; analyticsModule depends on this when it calls
            // get<Application>().
            androidContext(this@HotcastApp)
            modules(
                listOf(
                    networkModule,
                    repositoryModule,
                    viewModelsModule,
                    mediaKoinModule,
                    notificationKoinModule,
                    roomModule,
                    prefsModule,
                    analyticsModule
                )
            )
        }
    }
}
