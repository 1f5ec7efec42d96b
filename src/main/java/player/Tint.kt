package player

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

/**
 * Colours a text view and its compound drawables with the given colour resource.
 */
fun tint(@ColorRes colorRes: Int, view: TextView) {
    val color = ContextCompat.getColor(view.context, colorRes)
    view.setTextColor(color)
    TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(color))
}
