package app.search

import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderBinding

/**
 * Keeps the header binding so binds reach its views without lookups.
 */
class PodcastViewHolder(
    viewBinding: HeaderBinding
) : RecyclerView.ViewHolder(viewBinding.root) {
    val binding: HeaderBinding = viewBinding
}
