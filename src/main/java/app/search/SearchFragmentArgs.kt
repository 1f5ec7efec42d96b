/*
 * Carries the search screen's showKeyboard navigation argument and rebuilds it from a Bundle. A
 * missing key gives false, the same as the constructor default.
 */
package app.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
    val showKeyboard: Boolean = false
) : NavArgs
{
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(SearchFragmentArgs::class.java.classLoader)
            val __showKeyboard : Boolean
            if (bundle.containsKey("showKeyboard")) {
                __showKeyboard = bundle.getBoolean("showKeyboard")
            } else {
                __showKeyboard = false
            }
            return SearchFragmentArgs(__showKeyboard)
        }
    }
}
