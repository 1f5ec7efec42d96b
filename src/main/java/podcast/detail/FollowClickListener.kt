/*
 * Runs the given no-argument callback on every click, whatever view was clicked.
 */
package podcast.detail

import android.view.View

class FollowClickListener(private val callback: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.invoke()
    }
}
