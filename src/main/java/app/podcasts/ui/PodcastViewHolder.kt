/*
 * Row holder that keeps the item binding; the binding's root becomes itemView.
 */
package app.podcasts.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListitemSquarePodcastMyBinding

class PodcastViewHolder(val viewBinding: ListitemSquarePodcastMyBinding) : RecyclerView.ViewHolder(viewBinding.root)
