/*
 * Shifts ViewPager2 pages so that neighbouring pages peek in. Each page moves against its position
 * by twice the offset plus the margin.
 */
package ui.podcasts

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class PodcastPageTransformer(private val pager: ViewPager2, private val offsetPx: Int, private val pageMarginPx: Int)
    : ViewPager2.PageTransformer {

    /**
     * With offsetPx 20 and pageMarginPx 10, the page at position 1 gets offset -50 and moves 50px
     * toward the current page, while the page at position 0 stays in place.
     */
    override fun transformPage(page: View, position: Float) {

        // Offset.
        val offset = position * -(2 * offsetPx + pageMarginPx)

        // Horizontal.
        if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {

            // RTL.
            if (pager.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                // In RTL, later pages sit on the left, so the sign is flipped.
                page.translationX = -offset
            }

            // LTR.
            else {
                page.translationX = offset
            }
        }

        // Vertical.
        else {
            page.translationY = offset
        }
    }

}
