/*
 * Tints a TextView's compound drawables with a color resolved through ColorCompat; SRC_IN keeps
 * each drawable's shape but replaces its color.
 */
@file:JvmName("DrawableTints")

package ui.podcasts

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView
import compat.ColorCompat

fun tintCompoundDrawables(view: TextView, color: Int) {

    // Fix compound drawables color.
    view.compoundDrawables.filterNotNull().forEach {
        it.colorFilter = PorterDuffColorFilter(ColorCompat.getColor(view.context, color), PorterDuff.Mode.SRC_IN)
    }
}

/**
 * The distinct JVM name stops Java from seeing two clashing tintCompoundDrawables(TextView, int)
 * signatures.
 */
@JvmName("tintCompoundDrawablesOf")
fun TextView.tintCompoundDrawables(color: Int) = tintCompoundDrawables(this, color)
