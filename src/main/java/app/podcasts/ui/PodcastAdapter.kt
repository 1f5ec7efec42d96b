/*
 * Shows podcasts as square logo tiles in a RecyclerView, each tile with a new-episode badge.
 * onCreateViewHolder inflates the item layout and builds the binding by hand, throwing if a
 * required child view is absent. onBindViewHolder loads the logo with Glide, attaches a click
 * listener bound to that row's podcast, then decides the badge from newEpisodeItems. Both podcasts
 * and newEpisodeItems are mutable, and nothing in this class notifies the RecyclerView when they
 * change.
 */
package app.podcasts.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ListitemSquarePodcastMyBinding
import app.podcasts.db.NewEpisodePodcast
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.Podcast
import ui.podcasts.PodcastViews

class PodcastAdapter(items: List<Podcast>, podcastClick:
    (Podcast) -> Unit) : RecyclerView.Adapter<PodcastViewHolder>() {

    /**
     * Replacing this list changes what getItemCount and onBindViewHolder read from then on.
     */
    var podcasts: List<Podcast> = items
    val podcastClickListener = podcastClick
    /**
     * Entries are matched to rows by podcast id and are read only while binding.
     */
    val newEpisodeItems = mutableListOf<NewEpisodePodcast>()

    override fun getItemCount() = podcasts.size

    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        val podcast = podcasts[position]
        // The logo's current size goes into the request options; a view that has not been laid out
        // yet reports 0 for both.
        val width = holder.viewBinding.logo.width
        val height = holder.viewBinding.logo.height
        Glide.with(holder.viewBinding.logo)
            .load(podcast.logoUrl)
            .apply(PodcastViews.buildLogoOptions(width, height))
            .into(holder.viewBinding.logo)
        // A new listener is set on every bind, so a recycled holder's click reports the podcast
        // now at its position.
        holder.itemView.setOnClickListener(PodcastClickListener(podcastClickListener, podcast))
        // A podcast with no matching entry shows no badge, whatever the recycled holder last
        // showed. If several entries match, the last one decides.
        holder.viewBinding.newEpisode.visibility = View.GONE
        newEpisodeItems.forEach {
            // The match converts the podcast's id to Int, e.g. an id of 42 matches an entry whose
            // newEpisodeItem is 42.
            if (it.newEpisodeItem == podcast.id.toInt() && it.newEpisode) {
                if (holder.viewBinding.newEpisode.visibility != View.VISIBLE) {
                    holder.viewBinding.newEpisode.visibility = View.VISIBLE
                }
            } else if (it.newEpisodeItem == podcast.id.toInt() && !it.newEpisode) {
                holder.viewBinding.newEpisode.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_square_podcast_my, parent, false)
        // Bind the required child views; report the first one that is missing
        var missingId = R.id.logo
        val logo = ViewBindings.findChildViewById<ImageView>(view, R.id.logo)
        if (logo != null) {
            missingId = R.id.new_episode
            val newEpisode = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.new_episode)
            if (newEpisode != null) {
                // The root is cast to ConstraintLayout, so a different root type in the layout
                // fails here with a ClassCastException.
                val binding = ListitemSquarePodcastMyBinding(view as ConstraintLayout, logo, newEpisode)
                return PodcastViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
