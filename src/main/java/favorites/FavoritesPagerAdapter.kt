/*
 * Pages of the My tab for a ViewPager2.
 */
package favorites

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import il.co.belvirio.podcasts.ui.my.episodes.MyEpisodesFragment
import il.co.belvirio.podcasts.ui.my.podcasts.MyPodcastsFragment

/**
 * The My tab's two pages: the followed podcasts, then the favourite episodes.
 */
class FavoritesPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = PAGE_COUNT

    /**
     * Position 0 builds the followed-podcasts page. Every other position builds the
     * favourite-episodes page; with PAGE_COUNT of 2, that is only position 1. Each call creates a
     * new fragment.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == PAGE_PODCASTS) MyPodcastsFragment() else MyEpisodesFragment()

    companion object {
        const val PAGE_PODCASTS = 0
        const val PAGE_COUNT = 2
    }
}
