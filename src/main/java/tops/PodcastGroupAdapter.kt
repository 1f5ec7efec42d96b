/*
 * Splits the first ten podcasts into two pages of five and shows each page as a five-slot block.
 * Each bind fills the five slots from that page and gives each slot a click listener that hands
 * the matching podcast to the shared callback.
 */
package tops

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.Top5ListBinding
import il.co.belvirio.podcasts.models.Podcast
import ui.podcasts.PodcastViews

class PodcastGroupAdapter(
    items: List<Podcast>,
    private val podcastClick: (Podcast) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built once at construction, so items needs at least ten entries or subList throws; with
     * twelve, the pages are indices 0–4 and 5–9, and the last two are never shown.
     */
    private val itemGroups = ArrayList(
        arrayOf(
            items.subList(0, 5),
            items.subList(5, 10)
        ).asList()
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Top5ViewHolder(Top5ListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        // Always two pages, one per sub-list.
        return itemGroups.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates Top5ViewHolder.
        val binding = (holder as Top5ViewHolder).binding
        val items = itemGroups[position]
        PodcastViews.bindPodcast(binding.item1, items[0], true)
        binding.item1.root.setOnClickListener(FirstItemClickListener(podcastClick, items))
        PodcastViews.bindPodcast(binding.item2, items[1], true)
        binding.item2.root.setOnClickListener(SecondItemClickListener(podcastClick, items))
        PodcastViews.bindPodcast(binding.item3, items[2], true)
        binding.item3.root.setOnClickListener(ThirdItemClickListener(podcastClick, items))
        PodcastViews.bindPodcast(binding.item4, items[3], true)
        binding.item4.root.setOnClickListener(FourthItemClickListener(podcastClick, items))
        PodcastViews.bindPodcast(binding.item5, items[4], true)
        binding.item5.root.setOnClickListener(FifthItemClickListener(podcastClick, items))
    }
}
