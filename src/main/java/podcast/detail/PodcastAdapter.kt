/*
 * Shows a podcast as a list whose first row is a header with its details and follow buttons,
 * followed by one row per episode. Item counts and episode rows come from podcast.episodes, which
 * must be non-null whenever the list is measured or bound. Each episode bind wraps the episode and
 * the current playback in a new EpisodePlayable and hands that to episodeClick or
 * episodeActionClick.
 */
package podcast.detail

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlayItemBinding
import app.binding.PodcastHeaderBinding
import com.bumptech.glide.Glide
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.CurrentPlayback
import il.co.belvirio.podcasts.models.Episode
import il.co.belvirio.podcasts.models.EpisodePlayable
import il.co.belvirio.podcasts.models.Podcast
import il.co.belvirio.podcasts.models.extensions.formatDurationLeft
import ui.podcasts.EpisodeClickListener
import ui.podcasts.PodcastViews
import ui.podcasts.tintCompoundDrawables

class PodcastAdapter(
        var podcast: Podcast,
        private val episodeClick: (Episode) -> Unit,
        private val episodeActionClick: (Episode) -> Unit,
        private val followClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The two ids only need to differ; onCreateViewHolder throws for any other value.
     */
    private val headerViewType = 1
    private val episodeViewType = 2

    /**
     * Read only while episode rows are bound, so a new value shows only after those rows are
     * rebound.
     */
    var playback: CurrentPlayback? = null

    /**
     * One header row plus one row per episode, so 12 episodes give 13 items; the !! throws if
     * episodes is null.
     */
    override fun getItemCount() = podcast.episodes!!.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) headerViewType else episodeViewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            headerViewType -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.listitem_podcast_header, parent, false)
                PodcastHeaderViewHolder(PodcastHeaderBinding.bind(itemView))
            }
            episodeViewType -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.listitem_podcast_episode, parent, false)
                EpisodeViewHolder(PlayItemBinding.bind(itemView))
            }
            else -> throw IllegalStateException("Unknown type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the holder class, which matches the view type because each type creates
        // exactly one holder class.
        if (holder is PodcastHeaderViewHolder) {
            val binding = holder.binding
            with(binding) {
                title.text = podcast.title
                // The subtitle uses the model's episodesCount, not the size of the loaded episodes
                // list.
                subTitle.text = subTitle.context.resources.getString(R.string._d_podcasts, podcast.episodesCount)
                description.text = podcast.description
                subjects.text = podcast.subjectTitles?.joinToString(", ")

                // Null and blank websites both skip this block; the website view is then hidden
                // further down.
                if (podcast.website?.isNotBlank() == true) {
                    val website = binding.website
                    val text = website.context.resources.getString(R.string.website_link, podcast.website)
                    // The flags overload of Html.fromHtml exists only from API 24, so older
                    // versions use the single-argument form.
                    val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(text)
                    }
                    website.text = result
                    website.movementMethod = LinkMovementMethod.getInstance()
                    // Replace each link span with one that is drawn without underline
                    val strBuilder = SpannableString(website.text)
                    // Each replacement span covers the same start and end as the original and
                    // opens the same URL.
                    strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java).forEach {
                        val text = it.url
                        strBuilder.setSpan(object : URLSpan(text) {
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                            }
                        }, strBuilder.getSpanStart(it), strBuilder.getSpanEnd(it), 0)
                    }
                    // SpannableString copied the text, so it must be set again before the changed
                    // spans are shown.
                    website.text = strBuilder
                }

                // Both buttons call the same followClick callback; the two listener classes behave
                // alike.
                follow.setOnClickListener(FollowClickListener(followClick))
                followed.setOnClickListener(UnfollowClickListener(followClick))
                follow.visibility = if (podcast.followed) View.GONE else View.VISIBLE
                followed.visibility = if (podcast.followed.not()) View.GONE else View.VISIBLE
                // The website link shows only for podcasts that are not followed and have a
                // non-blank website.
                website.visibility = if (podcast.followed.not() && podcast.website?.isNotBlank() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // Followed podcasts get a compact header: no description or website, and the short
                // logo and cover sizes.
                description.visibility = if (podcast.followed) View.GONE else View.VISIBLE

                if (podcast.followed) {
                    logo.layoutParams.width = root.resources.getDimensionPixelSize(R.dimen.podcast_info_logo_size_short)
                    logo.layoutParams.height = root.resources.getDimensionPixelSize(R.dimen.podcast_info_logo_size_short)
                    cover.layoutParams.height = root.resources.getDimensionPixelSize(R.dimen.podcast_info_cover_height_short)
                } else {
                    logo.layoutParams.width = root.resources.getDimensionPixelSize(R.dimen.podcast_info_logo_size_full)
                    logo.layoutParams.height = root.resources.getDimensionPixelSize(R.dimen.podcast_info_logo_size_full)
                    cover.layoutParams.height = root.resources.getDimensionPixelSize(R.dimen.podcast_info_cover_height_full)
                }
            }
            // Runs after the with block; logo.width and logo.height are the view's laid-out size,
            // which is 0 before the view has been laid out.
            Glide.with(binding.logo).load(podcast.logoUrl)
                    .apply(PodcastViews.buildLogoOptions(binding.logo.width, binding.logo.height))
                    .into(binding.logo)
        } else if (holder is EpisodeViewHolder) {
            // The header takes position 0, so position 1 maps to episode index 0.
            val episode = podcast.episodes!![position - 1]
            // Built anew on every bind, so it reflects the playback value at bind time.
            val playable = EpisodePlayable(episode, playback)
            val binding = holder.binding
            with(binding) {
                val playing = playable.isPlaying
                title.text = playable.name
                date.text = playable.publishDate
                favoriteMark.visibility = if (playable.favorite) View.VISIBLE else View.INVISIBLE

                // The action button gets episodeActionClick, while a tap anywhere else on the row
                // goes to episodeClick below.
                actionButton.setOnClickListener(EpisodeClickListener(episodeActionClick, playable))

                time.text = playable.formatDurationLeft(time.context)
                // With no known duration, the progress is set to 0 rather than to
                // positionInPercents.
                if (playable.durationInSeconds > 0) {
                    actionButton.setProgress(playable.positionInPercents)
                } else {
                    actionButton.setProgress(0)
                }
                actionButton.setInProgress(playing)

                // Alpha is set on every bind, so a recycled row that showed a completed episode,
                // drawn at 0.4, returns to 1 for others.
                val alpha = if (playable.isCompleted) 0.4f else 1f

                title.alpha = alpha
                date.alpha = alpha
                time.alpha = alpha
                favoriteMark.alpha = alpha

                // The text style and the drawable tint switch to the active look only for the
                // playing episode.
                TextViewCompat.setTextAppearance(time, if (playing) R.style.list_subtitle_12sp_active else R.style.list_subtitle_12sp)
                time.tintCompoundDrawables(if (playing) R.color.colorPrimary else R.color.textColorSecondary)
            }
            holder.itemView.setOnClickListener(EpisodePlayClickListener(episodeClick, playable))
        }
    }
}
