package app.main

import androidx.navigation.NavController

/**
 * Host the delegate navigates through (the current tab's controller); finish() serves the Finish
 * event and showSearchTab() the Search event.
 */
interface NavigationControllerProvider {
    fun currentNavController(): NavController?
    fun navigateUp(): Boolean
    fun showSearchTab()
    fun finish()
}
