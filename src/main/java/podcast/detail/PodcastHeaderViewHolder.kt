/*
 * Holds the binding of the single header row at position 0 of PodcastAdapter.
 */
package podcast.detail

import androidx.recyclerview.widget.RecyclerView
import app.binding.PodcastHeaderBinding

class PodcastHeaderViewHolder(val binding: PodcastHeaderBinding) : RecyclerView.ViewHolder(binding.root)
