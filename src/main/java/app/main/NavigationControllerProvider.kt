package app.main

import androidx.navigation.NavController

/**
 * Host the delegate navigates through; finish() serves the Finish event.
 */
interface NavigationControllerProvider {
    val navController: NavController
    fun finish()
}
