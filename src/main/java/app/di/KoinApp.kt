/*
 * Holds its own Koin container and a started flag that can be read from outside but not set.
 */
package app.di

import org.koin.core.Koin

class KoinApp {

    var started = true
        private set

    val koin: Koin = Koin()


    // region Statics

    companion object
    // endregion

}
