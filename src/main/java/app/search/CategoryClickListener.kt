/*
 * Click listener that hands its fixed category to the callback, whatever view was clicked.
 */
package app.search

import android.view.View
import il.co.belvirio.podcasts.models.Category

class CategoryClickListener(
    val callback: (Category) -> Unit,
    val category: Category
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback(category)
    }
}
