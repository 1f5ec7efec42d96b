/*
 * Shows the user's podcasts in a three-column, right-to-left grid and drives it from the view
 * model's LiveData. A podcast-list success result replaces the local list and feeds the adapter.
 * The first non-null result that arrives while the local list is empty also asks the view model to
 * load each podcast. The select-all checkbox saves a preference and sets the selectAll signal,
 * which follows or unfollows every podcast in the local list. Each selectedPodcast emission
 * updates that podcast's new-episode flag in the adapter.
 */
package il.co.belvirio.podcasts.ui.my.podcasts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.podcasts.source.Resource
import databinding.MyPodcastsBinding
import app.podcasts.db.NewEpisodePodcast
import app.main.NavigationEvent
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.Podcast
import il.co.belvirio.podcasts.ui.BaseFragment
import app.podcasts.ui.MyPodcastsViewModel
import app.podcasts.ui.PodcastAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import il.co.belvirio.podcasts.ui.PodcastRoute

class MyPodcastsFragment : BaseFragment<MyPodcastsViewModel, ViewBinding>() {

    companion object {
        const val ZERO = 0
    }

    /**
     * Created on the first success result and reused for every later one.
     */
    private var adapter: PodcastAdapter? = null
    /**
     * A fragment field, so it outlives the view and holds the last successful list for select-all
     * and reloads.
     */
    private val podcasts = arrayListOf<Podcast>()

    private val podcastsViewModel: MyPodcastsViewModel by viewModel()
    override val viewModel: MyPodcastsViewModel get() {
        return podcastsViewModel
    }

    /**
     * The layout is inflated with attachToRoot false, so it is not added to the container here.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding {
        return MyPodcastsBinding.bind(inflater.inflate(R.layout.fragment_my_podcasts, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.podcastsLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Loading -> {
                }
                is Resource.Success -> {
                    val items = it.value
                    if (items != null) {
                        // Per-podcast loading runs only when nothing has been stored yet, so later
                        // refreshes don't reload every podcast.
                        if (podcasts.isEmpty()) {
                            items.forEach { podcast ->
                                viewModel.loadPodcast(podcast.id)
                            }
                        }
                        podcasts.clear()
                        podcasts.addAll(items)
                    }
                    if (adapter == null) {
                        // A null result falls back to the local list, which still holds the
                        // previous items.
                        adapter = PodcastAdapter(items ?: podcasts) { podcast ->
                            viewModel.navigate(NavigationEvent.OpenPodcast(PodcastRoute.Details(podcast.id, null)))
                        }
                        (binding as MyPodcastsBinding?)?.podcastList?.let { podcastList ->
                            podcastList.layoutManager = GridLayoutManager(podcastList.context, 3, RecyclerView.VERTICAL, false)
                            podcastList.adapter = adapter
                            podcastList.setHasFixedSize(true)
                            podcastList.emptyView = (binding as MyPodcastsBinding?)?.emptyView
                            // Right-to-left direction makes the grid fill from the right edge.
                            podcastList.layoutDirection = View.LAYOUT_DIRECTION_RTL
                        }
                    } else {
                        // The data is swapped in place and the whole grid redrawn, since no
                        // item-level change is computed.
                        adapter!!.podcasts = items ?: podcasts
                        adapter!!.notifyDataSetChanged()
                    }
                }
                is Resource.Failure -> {
                }

            }
        })
        // The select-all signal: true follows every podcast in the
        // local list, false unfollows every one.
        viewModel.selectAll.observe(viewLifecycleOwner, Observer { selectAll ->
            podcasts.forEach { podcast ->
                if (selectAll) {
                    viewModel.follow(podcast.id.toString())
                } else {
                    viewModel.unfollow(podcast.id.toString())
                }
            }
        })
        (binding as MyPodcastsBinding?)?.selectAllCheckBox?.isChecked = viewModel.prefs().isSelectAll
        // On a recreated view the list kept from before is requested again; on a first view it is
        // empty and nothing happens.
        podcasts.forEach { podcast ->
            viewModel.loadPodcast(podcast.id)
        }
        // Each emission replaces that podcast's new-episode entry and redraws the whole grid.
        viewModel.selectedPodcast.observe(viewLifecycleOwner, Observer {
            adapter?.let { adapter ->
                adapter.newEpisodeItems.removeAll { item -> item.newEpisodeItem == it.value?.id?.toInt() }
                adapter.newEpisodeItems.add(NewEpisodePodcast(it.value?.id?.toInt(), it.value?.newEpisode ?: false))
                adapter.notifyDataSetChanged()
            }
        })
        (binding as MyPodcastsBinding?)?.selectAllCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            // Store the select-all choice and publish it so every podcast is followed or unfollowed
            if (isChecked && !viewModel.prefs().isSelectAll) {
                // Setting selectAll fires the observer above and follows every podcast.
                val prefs = viewModel.prefs()
                // apply() writes the preference asynchronously, while the LiveData value below is
                // set at once.
                prefs.preferences.edit().putBoolean(prefs.selectAllKey, true).apply()
                viewModel.selectAll.value = true
            } else {
                val prefs = viewModel.prefs()
                prefs.preferences.edit().putBoolean(prefs.selectAllKey, false).apply()
                viewModel.selectAll.value = false
            }
        }
    }

    override fun bindView(view: View): ViewBinding {
        return MyPodcastsBinding.bind(view)
    }

    override val screenName: String get() {
        return "FavoritesPodcastsScreen"
    }
}
