/*
 * Builds the favorites screen from a layout holding a toolbar, an app bar, a tab layout and a view
 * pager, and sends the toolbar's feedback item to the view model. The view model comes from Koin
 * and is handed to the base class through the viewModel override. Tabs are built from the pager
 * adapter by a TabLayoutMediator.
 */
package il.co.belvirio.podcasts.ui.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.MyFavoritesBinding
import favorites.FavoritesPagerAdapter
import favorites.FavoritesTabs
import favorites.MyFavoritesViewModel
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.ui.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyFavoritesFragment :
    BaseFragment<MyFavoritesViewModel, ViewBinding>(),
    Toolbar.OnMenuItemClickListener {

    private val favoritesViewModel: MyFavoritesViewModel by viewModel()

    private var adapter: FavoritesPagerAdapter? = null

    override val screenName = "FavoritesScreen"

    override val viewModel get() = favoritesViewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): ViewBinding {
        val binding = MyFavoritesBinding.bind(
            inflater.inflate(R.layout.fragment_my_favorites, container, false)
        )
        binding.toolbar.inflateMenu(R.menu.common_menu)
        binding.toolbar.setOnMenuItemClickListener(this)
        // With saving turned off, the pager's own state is not stored or restored with the rest of
        // the view hierarchy.
        binding.viewPager.isSaveEnabled = false
        // The pager adapter and tab mediator are only set up once per fragment instance
        if (adapter == null) {
            adapter = FavoritesPagerAdapter(this)
            binding.viewPager.adapter = adapter
            // attach() links tab selection to pager pages and creates one tab per adapter page,
            // and FavoritesTabs.configure sets up each tab.
            TabLayoutMediator(binding.tabLayout, binding.viewPager, FavoritesTabs.configure).attach()
        }
        binding.appBar.elevation = 10f
        return binding
    }

    override fun bindView(view: View) = MyFavoritesBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * Returns true for every item, including an unknown id or a null item, so any menu click
     * counts as handled.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_feedback -> {
                favoritesViewModel.onFeedbackClicked()
            }
        }
        return true
    }
}
