/*
 * Binds the episode list to recycled rows: title, publish date, podcast logo and a play or pause
 * button. When a row is bound, the icon is chosen by checking that episode against the current
 * playback. The row and the button each pass the bound episode to their own callback.
 */
package episodelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.CurrentPlayback
import il.co.belvirio.podcasts.models.Episode
import il.co.belvirio.podcasts.models.EpisodePlayable
import il.co.belvirio.podcasts.models.EpisodeWithLogo

/**
 * Rows of episodes with their podcast's logo. A row tap goes to click, the action button to
 * actionClick; the button shows pause on the episode that is playing now.
 */
class EpisodesAdapter(
    var items: List<EpisodeWithLogo>,
    private val click: (Episode) -> Unit,
    private val actionClick: (Episode) -> Unit
) : RecyclerView.Adapter<EpisodesAdapter.EpisodeViewHolder>() {

    /**
     * Changing playback or items does not redraw any rows. Rows only pick up the new value when
     * they are bound again, for example after a notify call on the adapter.
     */
    var playback: CurrentPlayback? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EpisodeViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.listitem_my_episode, parent, false)
    )

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = items[position]
        // Only an episode that EpisodePlayable reports as playing shows the pause icon; every
        // other row shows play.
        val playing = EpisodePlayable(episode, playback).isPlaying
        holder.title.text = episode.name
        holder.date.text = episode.publishDate
        holder.action.setImageResource(if (playing) R.drawable.ic_pause_2 else R.drawable.ic_play_2)
        // Glide ties the request to the view. When a recycled row loads a new logo, any earlier
        // request for that ImageView is replaced.
        Glide.with(holder.logo).load(episode.logoUrl).into(holder.logo)
        // Both listeners are set again on every bind, so a recycled holder always passes the
        // episode it shows now, not an older one.
        holder.itemView.setOnClickListener { click(episode) }
        holder.action.setOnClickListener { actionClick(episode) }
    }

    /**
     * Looks up the four views once per holder, not on every bind.
     */
    class EpisodeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.logo)
        val title: TextView = view.findViewById(R.id.title)
        val date: TextView = view.findViewById(R.id.date)
        val action: ImageView = view.findViewById(R.id.actionButton)
    }
}
