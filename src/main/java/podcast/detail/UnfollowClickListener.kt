/*
 * Runs the given callback on each click; apart from its name, it works the same as
 * FollowClickListener.
 */
package podcast.detail

import android.view.View

class UnfollowClickListener(private val callback: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.invoke()
    }
}
