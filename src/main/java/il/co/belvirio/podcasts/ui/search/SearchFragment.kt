/*
 * Runs the search screen. It shows the category list once the view model delivers it and debounces
 * typing into searches. Each text change cancels the pending timer, and afterTextChanged schedules
 * a fresh SearchTabDebounceTask after debounceDelayMs, so only a pause in typing lets a search
 * through. Picking a category or a podcast posts a navigation event through the view model.
 */
package il.co.belvirio.podcasts.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.main.NavigationEvent
import app.podcasts.source.Resource
import app.binding.SearchBinding
import app.search.CategoryAdapter
import app.search.PodcastAdapter
import app.search.SearchTabDebounceTask
import app.search.SearchEditorActionListener
import app.search.SearchFragmentArgs
import app.search.SearchTabDirections
import app.search.SearchViewModel
import decoration.ListDividerDecoration
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.Category
import il.co.belvirio.podcasts.models.Podcast
import il.co.belvirio.podcasts.ui.BaseFragment
import java.util.Timer
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.HideKeyboardTask
import util.ShowKeyboardTask

class SearchFragment : BaseFragment<SearchViewModel, SearchBinding>(

), Toolbar.OnMenuItemClickListener {
	override val viewModel by viewModel<SearchViewModel>()
	override val screenName = "SearchScreen"
	/**
	 * Pause, in milliseconds, that typing must leave before the scheduled debounce task fires.
	 */
	val debounceDelayMs = 750L
	private lateinit var timer: Timer
	// True until the text is edited and again once the search for it has answered: the debounce
	// task searches only while it is false, the keyboard's search action acts only while it is true.
	var textSearched = true
	var adapter: PodcastAdapter? = null

	override fun inflateBinding(
			layoutInflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): SearchBinding {
		return SearchBinding.bind(
				layoutInflater.inflate(
						R.layout.fragment_search,
						container,
						false
				)
		).also {
			it.toolbar.inflateMenu(R.menu.common_menu)
			it.toolbar.setOnMenuItemClickListener(this)
			// Created here so the lateinit timer exists before the first keystroke's cancel or
			// onDestroyView touches it.
			timer = Timer()
			it.searchText.setOnEditorActionListener(SearchEditorActionListener(this))
			it.categories.addItemDecoration(
					ListDividerDecoration(
							context,
							R.drawable.divider,
									resources.getDimensionPixelSize(R.dimen.list_divider_indent),
									resources.getDimensionPixelSize(R.dimen.list_divider_indent)
					)
			)
		}
	}

	fun hideKeyboard() {
		binding?.searchText?.post(HideKeyboardTask(binding?.searchText!!))
	}

	override fun onViewCreated(
			view: View,
			savedInstanceState: Bundle?
	) {
		viewModel.categories.observe(
				viewLifecycleOwner,
				Observer {
					// Loading and Failure leave the list as it was; only Success replaces its
					// adapter.
					when (it) {
						is Resource.Loading -> {}
						is Resource.Failure -> {}
						is Resource.Success -> {
							binding?.categories?.run {
								layoutManager = LinearLayoutManager(this@SearchFragment.context)
								// Inside run, adapter is the RecyclerView's property, not the
								// fragment's PodcastAdapter field.
								adapter = CategoryAdapter(it.value!!, ::onCategorySelect)
							}
						}
					}
				}
		)
		// Runs after the binding exists, since it posts to the search field.
		showKeyboardIfAsked()
		binding?.searchText?.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(
					charSequence: CharSequence?,
					start: Int,
					count: Int,
					after: Int
			) {
			}

			override fun onTextChanged(
					charSequence: CharSequence?,
					start: Int,
					before: Int,
					count: Int
			) {
				// A cancelled java.util.Timer rejects new tasks, which is why afterTextChanged
				// builds a new Timer before scheduling.
				timer.cancel()
				timer.purge()
				textSearched = false
			}

			override fun afterTextChanged(editable: Editable?) {
				binding?.run {
					// Non-empty text shows the close icon, whose click clears the field; empty
					// text shows the search icon.
					if (editable.toString().isNotEmpty()) {
						searchImage.setImageResource(R.drawable.ic_close_grey_24dp)
					} else {
						searchImage.setImageResource(R.drawable.ic_search_grey_24dp)
					}
					// Debounce: the search runs only after typing pauses
					timer = Timer()
					// Typing "abc" quickly cancels the tasks from "a" and "b"; only the one from
					// "c" fires, 750 ms after the last keystroke.
					timer.schedule(
							SearchTabDebounceTask(this@SearchFragment, this),
							debounceDelayMs
					)
				}
			}
		})
		binding?.searchImage?.setOnClickListener {
			// setText fires the text watcher, so clearing also swaps the icon back and schedules a
			// debounce task for the empty text.
			binding?.searchText?.setText("")
		}
	}

	// showSearchKeyboard is cleared once used, so that flag can show the keyboard only once.
	fun showKeyboardIfAsked() {
		// Either the navigation argument or the flag is enough; requireArguments throws if the
		// fragment has no arguments.
		if (SearchFragmentArgs.fromBundle(requireArguments()).showKeyboard || showSearchKeyboard) {
			binding?.searchText?.post(ShowKeyboardTask(binding!!.searchText))
			showSearchKeyboard = false
		}
	}

	/**
	 * Returns true for every item, so the click counts as handled even for ids other than
	 * feedback.
	 */
	override fun onMenuItemClick(item: MenuItem?): Boolean {
		when (item?.itemId) {
			R.id.menu_feedback -> viewModel.sendFeedback()
		}
		return true
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The pending search goes with the view; the next keystroke starts a new timer.
		timer.cancel()
	}

	override fun bindView(view: View): SearchBinding {
		return SearchBinding.bind(view)
	}

	private fun onCategorySelect(category: Category) {
		// Hides the keyboard before leaving, then opens the results screen with a null first
		// argument and the chosen category's id.
		hideKeyboard()
		viewModel.post(
				NavigationEvent.NavigateTo(
						SearchTabDirections.actionSearchToResults(null, categoryId = category.id)
				)
		)
		tracker.trackCategorySelected(category)
	}

	fun openPodcast(podcast: Podcast) {
		PopulateResultListener(this).invoke(podcast)
	}

	companion object {
		private const val DEFAULT_INDEX = 0
	}
}
