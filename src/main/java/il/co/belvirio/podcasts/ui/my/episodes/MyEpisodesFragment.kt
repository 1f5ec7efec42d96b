/*
 * Shows the user's favorite episodes in a list and reacts to three LiveData streams from
 * MyEpisodesViewModel: the episode list, playback data and an overlay-open request. All observers
 * are tied to viewLifecycleOwner, so they are removed when the view is destroyed. A row click
 * navigates with only the episode id, and an action click is passed to the view model. The adapter
 * is created on the first successful result and updated in place after that.
 */
package il.co.belvirio.podcasts.ui.my.episodes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.main.NavigationEvent
import app.podcasts.source.Resource
import databinding.MyEpisodesBinding
import decoration.ListDividerDecoration
import episodelist.EpisodesAdapter
import favorites.FavoritesDirections
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.Episode
import il.co.belvirio.podcasts.ui.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import overlay.OverlayFragment

class MyEpisodesFragment :
    BaseFragment<MyEpisodesViewModel, ViewBinding>() {

    private var adapter: EpisodesAdapter? = null

    private val episodesViewModel: MyEpisodesViewModel by viewModel()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): ViewBinding {
        val binding = MyEpisodesBinding.bind(
            inflater.inflate(R.layout.fragment_my_episodes, container, false)
        )
        binding.list.setEmptyView(binding.empty)
        // The same list_divider_indent dimension is passed for both inset arguments.
        val decoration = ListDividerDecoration(
            context,
            R.drawable.divider,
            resources.getDimensionPixelSize(R.dimen.list_divider_indent),
            resources.getDimensionPixelSize(R.dimen.list_divider_indent)
        )
        binding.list.addItemDecoration(decoration)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Failure and Loading are not handled, so the list keeps whatever it last showed.
        episodesViewModel.episodes.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Failure -> {
                }
                is Resource.Loading -> {
                }
                is Resource.Success -> {
                    // The first Success also attaches a LinearLayoutManager. Later results swap in
                    // the new items and redraw every row. A null value throws because of !!.
                    if (adapter == null) {
                        adapter = EpisodesAdapter(resource.value!!, ::onEpisodeClicked, ::onEpisodeActionClicked)
                        (binding as MyEpisodesBinding?)?.list?.layoutManager = LinearLayoutManager(context)
                        (binding as MyEpisodesBinding?)?.list?.adapter = adapter
                    } else {
                        adapter?.items = resource.value!!
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
        // Playback updates that arrive before the first Success are dropped, because the adapter
        // is still null.
        episodesViewModel.playbackData.observe(viewLifecycleOwner) { playback ->
            adapter?.apply {
                this.playback = playback
                notifyDataSetChanged()
            }
        }
        // Opens the overlay screen once, then resets the request
        episodesViewModel.openRequest.observe(viewLifecycleOwner) { open ->
            if (open) {
                activity?.supportFragmentManager?.let { nonNullFragmentManager ->
                    nonNullFragmentManager.beginTransaction().apply {
                        // Replacing the activity's android.R.id.content container places the
                        // overlay over the whole content area. The back stack entry lets Back
                        // remove it.
                        replace(android.R.id.content, OverlayFragment.newInstance())
                        addToBackStack(null)
                        commit()
                    }
                }
                // LiveData hands its latest value to each new observer, so a true value left here
                // would reopen the overlay when the view is recreated.
                episodesViewModel.openRequest.value = false
            }
        }
    }

    private fun onEpisodeClicked(episode: Episode) {
        // Only the episode id travels in EpisodeArgs, so the destination has to load the rest of
        // the episode itself.
        episodesViewModel.navigate(NavigationEvent.OpenEpisode(FavoritesDirections.EpisodeArgs(episode.id)))
    }

    private fun onEpisodeActionClicked(episode: Episode) {
        episodesViewModel.onEpisodeAction(episode)
    }

    override fun bindView(view: View) = MyEpisodesBinding.bind(view)

    override val viewModel get() = episodesViewModel

    override val screenName = "FavoriteEpisodesScreen"

    companion object {
        private val defaultIndex = 0
    }
}
