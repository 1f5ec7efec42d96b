/*
 * On click, passes the list's fifth podcast (index 4) to the callback; shorter lists throw.
 */
package tops

import android.view.View
import il.co.belvirio.podcasts.models.Podcast

class FifthItemClickListener(
    val callback: (Podcast) -> Unit,
    val items: List<Podcast>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback(items[4])
    }
}
