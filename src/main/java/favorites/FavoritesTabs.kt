package favorites

import com.google.android.material.tabs.TabLayoutMediator
import il.co.belvirio.podcasts.R

/**
 * Titles of the My tab's pages, in the pager's order.
 */
object FavoritesTabs {

    private val titles = intArrayOf(R.string.my_tab_podcasts, R.string.my_tab_episodes)

    val configure = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
        tab.setText(titles[position])
    }
}
