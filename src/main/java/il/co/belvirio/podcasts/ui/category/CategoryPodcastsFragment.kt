/*
 * Shows a category's podcasts in a three-column grid and loads later pages as the user scrolls to
 * the end. The view model is built from the navigation arguments. Its podcasts LiveData drives the
 * retry/progress layout and creates the adapter on the first success. Its morePodcasts LiveData
 * appends each later page into that adapter. Reaching the last item calls loadMorePodcasts with
 * the current item count as the offset, guarded by the view model's isLoadingMore and isBusy
 * flags, and a podcast click posts a navigation event through the view model.
 */
package il.co.belvirio.podcasts.ui.category

import adapters.PodcastListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.NavigationEvent
import databinding.CategoryBinding
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.Podcast
import il.co.belvirio.podcasts.ui.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.podcasts.source.Resource

internal class CategoryPodcastsFragment : BaseFragment<CategoryPodcastsViewModel, CategoryBinding>() {

    /**
     * The bundle's args go to Koin as the view model's constructor parameters; requireArguments
     * throws if the fragment has no arguments.
     */
    override val viewModel: CategoryPodcastsViewModel by viewModel {
        parametersOf(CategoryPodcastsFragmentArgs.fromBundle(requireArguments()))
    }

    /**
     * Built once, on the first Success, and then reused, so later Success values for the first
     * page do not rebuild the grid.
     */
    private var adapter: PodcastListAdapter? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): CategoryBinding {
        val view = inflater.inflate(R.layout.fragment_category, container, false)
        return CategoryBinding.bind(view).apply {
            // Retry taps reach this fragment through RetryClickCallback.
            layoutRetry.setOnRetryListener(RetryClickCallback(this@CategoryPodcastsFragment))
        }
    }

    override fun bindView(view: View): CategoryBinding {
        return CategoryBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.toolbar?.setupWithNavController(findNavController())
        binding?.rvPodcasts?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The layout manager is only set on the first Success, so before that it is null
                // and the block is skipped. Once set, it is cast to the GridLayoutManager
                // installed below.
                binding?.rvPodcasts?.layoutManager?.let { layoutManager ->
                    layoutManager as GridLayoutManager
                    // Fires only when the final item is visible. For example, with 25 items and
                    // position 24 visible, the next request uses offset 25.
                    if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                        viewModel.run {
                            val currentItemCount = layoutManager.itemCount
                            val categoryId = args.catId
                            // isLoadingMore is set here, before the launch, so that scroll events
                            // arriving in between do not start a second request. isBusy blocks
                            // paging while the first page is still loading.
                            if (!isLoadingMore && !isBusy) {
                                isLoadingMore = true
                                loadMorePodcasts(categoryId, currentItemCount)
                            }
                        }
                    }
                }
            }
        })

        viewModel.podcasts.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    binding?.layoutRetry?.showProgress()
                    binding?.layoutRetry?.visibility = View.VISIBLE
                }
                is Resource.Failure -> {
                    binding?.layoutRetry?.showError()
                    binding?.layoutRetry?.visibility = View.VISIBLE
                }
                is Resource.Success -> {
                    binding?.layoutRetry?.visibility = View.GONE
                    if (adapter == null) {
                        // The list is copied, so the adapter's items are separate from the view
                        // model's list; the `!!` throws if a Success carries a null value.
                        adapter = PodcastListAdapter(ArrayList(resource.value!!), ::onPodcastClicked, false)
                        binding?.rvPodcasts?.layoutManager = GridLayoutManager(context, 3)
                        binding?.rvPodcasts?.adapter = adapter
                    }
                }
            }
        }

        // Only Success is handled here, so loading or failure of a later page shows no progress or
        // retry UI.
        viewModel.morePodcasts.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    resource.value?.let { list ->
                        adapter?.run {
                            // Each later page is added after the current items, and the whole grid
                            // is redrawn. A page shown already, delivered again to a new view, is
                            // not added twice.
                            items.addAll(list.filterNot(items::contains))
                            notifyDataSetChanged()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override val screenName: String
        get() = "CategoryPodcastsScreen"

    private fun onPodcastClicked(podcast: Podcast) {
        // Posts the podcast's id with a null second argument; the navigation itself happens
        // wherever BaseViewModel's posted events are consumed.
        viewModel.event(NavigationEvent.PodcastClicked(CategoryPodcastsFragmentDirections.actionToPodcast(podcast.id, null)))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
