/*
 * Shows one podcast's detail screen: a toolbar with a share menu, a list of episodes and a retry
 * view. The view model is built by Koin from the navigation arguments, and onViewCreated observes
 * its podcast, playback and rating streams. Podcast loading states switch the retry view on and
 * off. The first successful value creates the list adapter, and later values and playback updates
 * refresh that adapter in place. Adapter callbacks and the share action go back through the view
 * model as calls or navigation events.
 */
package il.co.belvirio.podcasts.ui.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.EpisodesBinding
import decoration.ListDividerDecoration
import app.main.NavigationEvent
import app.podcasts.source.Resource
import app.rating.FragmentRateUs
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.ui.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import podcast.detail.PodcastAdapter
import podcast.detail.PodcastFragmentArgs
import podcast.detail.PodcastFragmentDirections
import podcast.detail.PodcastViewModel
import podcast.detail.RetryListener

class PodcastFragment : BaseFragment<PodcastViewModel, ViewBinding>(), Toolbar.OnMenuItemClickListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Koin passes the parsed fragment arguments as the construction parameter, so requireArguments
     * throws if the fragment was created without a bundle.
     */
    override val viewModel: PodcastViewModel by viewModel {
        parametersOf(PodcastFragmentArgs.fromBundle(requireArguments()))
    }

    override val screenName: String
        get() = "PodcastScreen"

    override val statusBarColorRes: Int
        get() = R.color.colorPrimary

    /**
     * Created on the first successful podcast value and null until then, so playback updates that
     * arrive earlier are dropped.
     */
    private var adapter: PodcastAdapter? = null


    /**
     * Inflates and binds the layout, then ties the toolbar to the navigation controller so its up
     * button follows the back stack. It adds the share menu with this fragment as the click
     * handler, indents list dividers by the same dimension on both sides, and gives the retry view
     * a listener built on this fragment.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding {
        return inflater.inflate(R.layout.fragment_podcast, container, false)
                .let {
                    EpisodesBinding.bind(it)
                }.apply {
                    toolbar.setupWithNavController(NavHostFragment.findNavController(this@PodcastFragment))
                    toolbar.inflateMenu(R.menu.podcast_menu)
                    toolbar.setOnMenuItemClickListener(this@PodcastFragment)

                    val dividerItemDecoration = ListDividerDecoration(
                            context,
                            R.drawable.divider,
                            resources.getDimensionPixelSize(R.dimen.list_divider_indent),
                            resources.getDimensionPixelSize(R.dimen.list_divider_indent))
                    episodes.addItemDecoration(dividerItemDecoration)

                    retryView.setOnRetryListener(RetryListener(this@PodcastFragment))
                }

    }

    override fun bindView(view: View): ViewBinding {
        return EpisodesBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is cast to the episodes binding and null-checked, so states that arrive
        // while no binding exists are ignored.
        viewModel.podcast.observe(viewLifecycleOwner, {
            (binding as EpisodesBinding?)?.apply {
                when (it) {
                    is Resource.Loading -> {
                        retryView.showProgress()
                        retryView.visibility = View.VISIBLE
                    }
                    is Resource.Success -> {
                        retryView.visibility = View.GONE
                        // Only the first success builds the adapter and layout manager; later
                        // successes swap in the new podcast and redraw the whole list instead of
                        // recreating it.
                        if (adapter == null) {
                            // The callbacks, in order, navigate to the player with the item's id,
                            // start playback of the item, and toggle following the podcast.
                            adapter = PodcastAdapter(it.value!!,
                                    {
                                        val direction = PodcastFragmentDirections.actionPodcastFragmentToPlayerFragment(it.id)
                                        viewModel.post(NavigationEvent.NavigateTo(direction))
                                    },
                                    {
                                        viewModel.play(it)
                                    }, {
                                viewModel.follow()
                            })
                            episodes.layoutManager = LinearLayoutManager(context)
                            episodes.adapter = adapter
                        } else {
                            adapter?.apply {
                                podcast = it.value!!
                                notifyDataSetChanged()
                            }
                        }
                    }
                    is Resource.Failure -> {
                        retryView.showError()
                        retryView.visibility = View.VISIBLE
                    }
                }
            }
        })
        viewModel.playbackData.observe(viewLifecycleOwner, Observer {
            adapter?.apply {
                playback = it
                notifyDataSetChanged()
            }
        })
        // LiveData replays its last value to new observers, so the flag is reset to false once the
        // prompt is shown; otherwise a recreated view would open the rating screen again.
        viewModel.rating.observe(viewLifecycleOwner, Observer {
            if (it) {
                activity?.supportFragmentManager?.commit {
                    // The rating fragment replaces the whole activity content and goes on the back
                    // stack, so pressing back closes it.
                    replace(android.R.id.content, FragmentRateUs.newInstance())
                    addToBackStack(null)
                }
                viewModel.rating.value = false
            }
        })
    }

    /**
     * Returns true for every item, so all menu clicks count as handled even though only share
     * acts.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.menu_share) {
            val sourceText = getString(R.string.share_message_podcast)
            // Does nothing when no podcast has loaded yet. The link uses the slug when it is
            // present and the numeric id otherwise; for example, a podcast with a null slug and id
            // 42 gets a link ending in /podcast/42. The message format takes the title first and
            // the link second.
            viewModel.podcast.value?.value?.let {
                val link = if (it.slug.isNullOrEmpty()) {
                    "https://www.podcasts.example/podcast/${it.id}"
                } else {
                    "https://www.podcasts.example/podcast/${it.slug}"
                }
                val text = String.format(sourceText, it.title, link)
                viewModel.post(NavigationEvent.ShareText(text))
                viewModel.analytics.trackPodcastShared(it)
            }
        }
        return true
    }
}
