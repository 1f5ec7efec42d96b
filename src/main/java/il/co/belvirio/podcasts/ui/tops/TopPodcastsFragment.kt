/*
 * Shows a list of top podcasts. inflateBinding wires up the toolbar menu, the retry view and a
 * list divider. onViewCreated observes two TopPodcastsViewModel streams: the podcasts stream
 * drives the retry view and creates the adapter on its first success, and the categories stream
 * then fills that adapter once. Toolbar and list clicks become NavigationEvent values, or an
 * openFeedback call, on the view model.
 */
package il.co.belvirio.podcasts.ui.tops

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.NavigationEvent
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.Category
import il.co.belvirio.podcasts.models.Podcast
import il.co.belvirio.podcasts.ui.BaseFragment
import tops.TopPodcastsRetryListener
import tops.TopPodcastsAdapter
import tops.TopPodcastsFragmentDirections
import decoration.ListDividerDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.binding.CategoriesBinding
import app.podcasts.source.Resource

class TopPodcastsFragment : BaseFragment<TopPodcastsViewModel, CategoriesBinding>(), Toolbar.OnMenuItemClickListener {
  override val viewModel: TopPodcastsViewModel by viewModel()
  /**
   * Null until the first successful podcasts result; every adapter?. call in the categories
   * observer is skipped while it is still null.
   */
  private var adapter: TopPodcastsAdapter? = null

  override fun inflateBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): CategoriesBinding = CategoriesBinding.bind(
    inflater.inflate(R.layout.fragment_toppodcasts, container, false)
  ).also {
    it.toolbar.inflateMenu(R.menu.top_menu)
    it.toolbar.setOnMenuItemClickListener(this)
    it.retryView.setOnRetryListener(TopPodcastsRetryListener(this))

    val divider = ListDividerDecoration(
      context, R.drawable.divider,
      resources.getDimensionPixelSize(R.dimen.list_divider_indent),
      resources.getDimensionPixelSize(R.dimen.list_divider_indent)
    )

    it.categories.addItemDecoration(divider)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    viewModel.podcasts.observe(viewLifecycleOwner, {
      when (it) {
        is Resource.Loading -> {
          binding?.retryView?.showProgress()
          binding?.retryView?.visibility = View.VISIBLE
        }
        is Resource.Failure -> {
          binding?.retryView?.showError()
          binding?.retryView?.visibility = View.VISIBLE
        }
        is Resource.Success -> {
          binding?.retryView?.visibility = View.GONE

          // The adapter is built only once, so later Success values hide the retry view but leave
          // the list showing the first podcasts received. value must be non-null here, or the !!
          // throws.
          if (adapter == null) {
            adapter = TopPodcastsAdapter(it.value!!, this::onCategorySeeAllClicked, this::onPodcastClicked)
            binding?.categories?.run {
              this.layoutManager = LinearLayoutManager(this@TopPodcastsFragment.context)
              this.adapter = this@TopPodcastsFragment.adapter
            }
          }
        }
      }
    })

    viewModel.categories.observe(viewLifecycleOwner, {
      when (it) {
        is Resource.Success -> {
          // Categories are applied only while the adapter has none, so repeated emissions are
          // ignored. If the adapter does not exist yet, both the assignment and the refresh are
          // skipped.
          if (adapter?.categories == null) {
            adapter?.categories = it.value
            // Refreshes one row per category starting at position 1: with 3 categories, positions
            // 1 to 3 are rebound and position 0 is left as it is.
            it.value?.let { categories -> adapter?.notifyItemRangeChanged(1, categories.size) }
          }
        }
        else -> {}
      }
    })
  }

  override fun onMenuItemClick(item: MenuItem?): Boolean {
    when (item?.itemId) {
      R.id.menu_search -> viewModel.sendEvent(NavigationEvent.Search())
      R.id.menu_feedback -> viewModel.openFeedback()
    }

    // Returns true for every item, including ids not matched above, so each toolbar click is
    // reported as handled.
    return true
  }

  override fun bindView(view: View): CategoriesBinding = CategoriesBinding.bind(view)

  override val screenName: String = "TopPodcastsScreen"

  private fun onCategorySeeAllClicked(category: Category) {
    val action = TopPodcastsFragmentDirections.toCategoryPodcastsAction(
      category.id,
      category.title,
      category.podcastsCount
    )

    viewModel.sendEvent(NavigationEvent.Navigate(action))
  }

  private fun onPodcastClicked(podcast: Podcast) {
    val action = TopPodcastsFragmentDirections.toPodcastAction(podcast.id)
    viewModel.sendEvent(NavigationEvent.Navigate(action))
  }

  companion object {
    private const val DEFAULT_INDEX = 0
  }
}
