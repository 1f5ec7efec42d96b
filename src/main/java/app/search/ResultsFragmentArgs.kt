/*
 * Navigation arguments for the results screen, read from a Bundle by fromBundle. Both keys must be
 * present or fromBundle throws IllegalArgumentException. keyword can still be null when its key is
 * stored with a null value.
 */
package app.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class ResultsFragmentArgs (
    val keyword: String?,
    val categoryId: Long
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultsFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(ResultsFragmentArgs::class.java.classLoader)
            val __keyword : String?
            if (bundle.containsKey("keyword")) {
                __keyword = bundle.getString("keyword")
            } else {
                throw IllegalArgumentException("Required argument \"keyword\" is missing and does not have an android:defaultValue")
            }
            val __categoryId : Long
            if (bundle.containsKey("categoryId")) {
                // getLong yields 0 if the stored value under this key is not a long.
                __categoryId = bundle.getLong("categoryId")
            } else {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            return ResultsFragmentArgs(__keyword, __categoryId)
        }
    }

}
