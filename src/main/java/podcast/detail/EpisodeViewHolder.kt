/*
 * Holds the episode-row binding that PodcastAdapter fills for each episode.
 */
package podcast.detail

import androidx.recyclerview.widget.RecyclerView
import app.binding.PlayItemBinding

class EpisodeViewHolder(internal val binding: PlayItemBinding) : RecyclerView.ViewHolder(binding.root)
