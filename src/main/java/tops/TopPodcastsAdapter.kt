/*
 * Shows the top-ten pager as row 0, then one row per category. The pager row holds a pager of
 * PodcastGroupAdapter pages, with a tab indicator linked to it through TabLayoutMediator. Each
 * category row shows a title, a see-all button and a horizontal list of that category's podcasts.
 * categories is set from outside, and until it is set only the pager row exists.
 */
package tops

import adapters.PodcastListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CategoryLineBinding
import app.binding.TabsBinding
import com.google.android.material.tabs.TabLayoutMediator
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.Category
import il.co.belvirio.podcasts.models.Podcast
import ui.podcasts.CategoryClickListener
import ui.podcasts.PodcastPageTransformer

class TopPodcastsAdapter(
    val top10: ArrayList<Podcast>,
    val seeAllClick: (Category) -> Unit,
    val podcastClick: (Podcast) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until assigned; the row count and the category rows read it on each call.
     */
    var categories: ArrayList<Category>? = null

    /**
     * One row for the pager plus one per category: null categories gives 1, and three categories
     * gives 4.
     */
    override fun getItemCount(): Int {

        var count = categories?.size ?: 0
        count++
        return count
    }

    private val top10ViewType = 1
    private val categoryViewType = 2

    /**
     * Row 0 is the pager; every later row is a category.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> top10ViewType
        else -> categoryViewType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context

        when (viewType) {
            top10ViewType -> return Top10ViewHolder(
                TabsBinding.inflate(LayoutInflater.from(context))
            ).apply {
                // Inflated without a parent, so layout params are set here to make the pager row
                // full width and as tall as its content.
                itemView.layoutParams =
                    RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
            }
            categoryViewType -> return CategoryViewHolder(
                CategoryLineBinding.inflate(LayoutInflater.from(context))
            )
            else -> error("Unknown type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Top10ViewHolder) {
            val binding = holder.binding
            binding.top10ViewPager.isNestedScrollingEnabled = true
            val pageMargin = holder.itemView.resources.getDimensionPixelSize(R.dimen.top10pageMargin)
            val pageOffset = holder.itemView.resources.getDimensionPixelSize(R.dimen.top10pageOffset)
            // Let the neighbouring pages show at the sides
            with(binding.top10ViewPager) {
                setClipToPadding(false)
                setClipChildren(false)
                // Keeps up to three pages on each side of the current one, which covers both group
                // pages.
                offscreenPageLimit = 3
                setPageTransformer(PodcastPageTransformer(this, pageOffset, pageMargin))
            }
            // A new group adapter on each bind, built from top10 as it stands at that moment.
            binding.top10ViewPager.adapter = PodcastGroupAdapter(top10, podcastClick)
            // Detach the previous bind's mediator first, so that only one mediator links the
            // indicator to the pager.
            holder.mediator?.detach()
            holder.mediator = TabLayoutMediator(binding.top10Indicator, binding.top10ViewPager, TabConfigurator).apply { attach() }
        } else if (holder is CategoryViewHolder) {
            // If categories is null, the row keeps whatever it showed when it was last bound.
            categories?.let {
                // Subtract one because row 0 is the pager, so category i sits at row i+1.
                val category = it[position - 1]
                val binding = holder.binding
                val context = holder.itemView.context
                binding.seeAll.setOnClickListener(CategoryClickListener(seeAllClick, category))
                binding.title.text = context.getString(R.string.top_at, category.title)
                binding.podcasts.isNestedScrollingEnabled = true
                binding.podcasts.layoutManager =
                    LinearLayoutManager(binding.podcasts.context, LinearLayoutManager.HORIZONTAL, false)
                binding.podcasts.adapter =
                    PodcastListAdapter(ArrayList(category.podcasts ?: emptyList()), podcastClick, true)
            }
        }
    }
}
