/*
 * Shows podcasts as tiles: each created tile may get a fixed width, and each bind sets the title,
 * a tap handler and a Glide logo load.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.Podcast

/**
 * Podcasts as logo tiles with their titles. Horizontal tiles (a category row) have a fixed width;
 * the others fill their grid column. A tap hands the podcast to click.
 */
class PodcastListAdapter(
    val items: ArrayList<Podcast>,
    private val click: (Podcast) -> Unit,
    private val horizontal: Boolean
) : RecyclerView.Adapter<PodcastListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.logo)
        val title: TextView = view.findViewById(R.id.title)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_podcast_tile, parent, false)
        if (horizontal) {
            // Inflating with the parent gives the view layout params to change; grid tiles keep
            // the layout's own width.
            view.layoutParams.width = parent.resources.getDimensionPixelSize(R.dimen.podcast_tile_width)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val podcast = items[position]
        holder.title.text = podcast.title
        // The listener captures this position's podcast, so a recycled holder gets a fresh one on
        // each bind.
        holder.itemView.setOnClickListener { click(podcast) }
        // Glide keyed to the ImageView replaces any load still pending on a recycled holder; the
        // placeholder shows meanwhile.
        Glide.with(holder.logo)
            .load(podcast.logoUrl)
            .placeholder(R.drawable.logo_placeholder)
            .centerCrop()
            .into(holder.logo)
    }
}
