/*
 * RecyclerView adapter that shows categories as rows, each with a Glide-loaded icon and a title,
 * and reports taps through a callback. onCreateViewHolder inflates the row layout and builds the
 * binding by hand, failing fast when a required child view is absent. onBindViewHolder then fills
 * that binding for the row's position.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding
import app.util.ViewLookup
import com.bumptech.glide.Glide
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.Category

class CategoryAdapter(
    items: List<Category>,
    selectClick: (Category) -> Unit
) : RecyclerView.Adapter<CategoryViewHolder>() {

    /**
     * Assigning a new list here does not notify the adapter, so callers must trigger a refresh
     * themselves. PodcastAdapter.podcasts, by contrast, notifies on assignment.
     */
    var categories: List<Category> = items
    val selectCallback: (Category) -> Unit = selectClick

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        with(categories[position]) {
            Glide.with(holder.binding.image).load(icon).into(holder.binding.image)
            holder.binding.text.text = title

            // A fresh listener is set on every bind because a recycled row view is rebound to
            // other positions. Keeping the old listener would report the previous category.
            holder.itemView.setOnClickListener(
                CategoryClickListener(
                    selectCallback,
                    this
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.listitem_search_category, parent, false)
        // missingId records which lookup failed so the exception names it. It starts as icon and
        // switches to title once the icon is found.
        var missingId = R.id.icon
        val image = ViewLookup.findChildViewById(view, R.id.icon) as ImageView?
        if (image != null) {
            missingId = R.id.title
            val text = ViewLookup.findChildViewById(view, R.id.title) as TextView?
            if (text != null) {
                // The cast requires the inflated root to be a RelativeLayout; any other root
                // throws ClassCastException.
                return CategoryViewHolder(ImageTextBinding(view as RelativeLayout, image, text))
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
