/*
 * Counts app opens in the injected prefs. On each activity creation it adds one to the stored open
 * count, but only when the activity is a NavigationControllerProvider and has no saved state, so
 * an activity recreated from saved state is not counted again. Every other lifecycle callback does
 * nothing.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.main.NavigationControllerProvider
import il.co.belvirio.podcasts.AppPrefs
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Records each open of the app in prefs: a main screen (the navigation host) created afresh, not
 * restored.
 */
class ActivityCallbacks : Application.ActivityLifecycleCallbacks, KoinComponent {

    /**
     * Resolved lazily through Koin on first use, so Koin must be started before the first
     * qualifying activity is created.
     */
    private val prefs: AppPrefs by inject()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is NavigationControllerProvider && savedInstanceState == null) {
            // This is a read-then-write of the count, so a stored 4 becomes 5.
            prefs.putInt(prefs.openCountKey, prefs.getInt(prefs.openCountKey) + 1)
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
