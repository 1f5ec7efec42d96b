/*
 * Draws a divider below each list row except the last. getItemOffsets reserves the drawable's
 * intrinsic height under those rows, and onDraw paints the drawable into that gap. Both methods
 * use the same rule for which rows qualify. With no context or no drawable, neither method
 * reserves space or draws anything.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the given drawable as a line under every item of a vertical list but the last, indented by
 * leftInset and rightInset pixels from the list's sides.
 */
class ListDividerDecoration(
    context: Context?,
    @DrawableRes drawableRes: Int,
    private val leftInset: Int,
    private val rightInset: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Null when context is null. Both overrides then reserve no space and draw nothing.
     */
    private val divider: Drawable? = context?.let { ContextCompat.getDrawable(it, drawableRes) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, rows 0 to 3 get the extra bottom space and row 4 gets none. Rows that are
        // being removed report NO_POSITION and get none either.
        if (divider != null && position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val left = parent.paddingLeft + leftInset
        val right = parent.width - parent.paddingRight - rightInset
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // This skips the same rows that getItemOffsets leaves without space, so a line is
            // never drawn over a row.
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            // The margin and translationY place the line under the row as it looks right now, so
            // the line moves with the row during animations.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin +
                child.translationY.toInt()
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
