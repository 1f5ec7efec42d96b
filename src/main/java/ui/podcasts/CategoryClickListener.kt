/*
 * Forwards a view click to the callback with the category this listener was built with, ignoring
 * the clicked view.
 */
package ui.podcasts

import android.view.View
import callbacks.ItemClickCallback
import il.co.belvirio.podcasts.models.Category

class CategoryClickListener(private val callback: ItemClickCallback<Category>, private val category: Category)
    : View.OnClickListener {

    override fun onClick(v: View?) = callback.onItemClick(category)
}
