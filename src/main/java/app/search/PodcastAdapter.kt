/*
 * RecyclerView adapter that lists podcasts. Each row is inflated from the listitem_top5 layout and
 * filled by PodcastViews.populatePodcast. A tap on a row forwards that row's podcast to
 * podcastClick.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderBinding
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.Podcast
import ui.podcasts.PodcastViews

class PodcastAdapter(
    items: List<Podcast>,
    val podcastClick: (Podcast) -> Unit
) : RecyclerView.Adapter<PodcastViewHolder>() {

    var podcasts: List<Podcast> = items
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return podcasts.size
    }

    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        val podcast = podcasts[position]
        PodcastViews.populatePodcast(holder.binding, podcast, false)

        // A new listener per bind ties the click to the podcast now shown, even in a recycled row.
        holder.itemView.setOnClickListener(
            PodcastClickListener(
                podcastClick,
                podcast
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
        val binding = HeaderBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_top5, parent, false)
        )
        return PodcastViewHolder(binding)
    }
}
