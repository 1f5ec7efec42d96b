package app.util

import android.view.View
import app.core.GeneralUtils

object ViewLookup {
    /** The first view with the id below a child of view; null if view is no ViewGroup or none has it. */
    @JvmStatic
    fun findChildViewById(view: View, id: Int): View? = GeneralUtils.findViewByIdRecursive<View>(view, id)
}
