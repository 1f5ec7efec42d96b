/*
 * Registers a Koin factory that builds AppPrefs over private SharedPreferences.
 */
package il.co.belvirio.podcasts.prefs

import android.app.Application
import android.content.Context
import org.koin.dsl.module
import il.co.belvirio.podcasts.AppPrefs

val prefsModule = module {
    // Being a factory, each injection gets a new AppPrefs; the file name follows Android's default
    // "packageName_preferences" pattern.
    factory { AppPrefs(get<Application>().run { getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE) }) }
}
