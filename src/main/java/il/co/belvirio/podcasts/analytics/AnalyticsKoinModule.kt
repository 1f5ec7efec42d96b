/*
 * Binds EventTracker to a Firebase-backed tracker; as a factory, every injection builds a new
 * tracker around the Firebase Analytics instance for the Application.
 */
package il.co.belvirio.podcasts.analytics

import android.app.Application

import analytics.EventTracker
import analytics.FirebaseEventTracker

import com.google.firebase.analytics.FirebaseAnalytics

import org.koin.dsl.module

val analyticsModule = module {
    factory<EventTracker> {
        FirebaseEventTracker(
            FirebaseAnalytics.getInstance(
                get<Application>()
            )
        )
    }
}
