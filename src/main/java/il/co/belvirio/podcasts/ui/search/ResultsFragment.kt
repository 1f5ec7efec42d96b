/*
 * Shows podcast search results: a text field whose edits are debounced with a Timer, an IME search
 * action that calls the view model directly, and a list fed by the view model's results LiveData.
 * Each text change cancels the pending timer and blocks the IME action, and each finished edit
 * schedules a new ResultsDebounceTask after debounceDelay. handled switches on the Resource state:
 * Loading shows progress, Success fills or refreshes the adapter and reports to the tracker, and
 * Failure shows an error. Success and Failure both re-enable the IME action. The timer lives from
 * onViewCreated to onDestroyView.
 */
package il.co.belvirio.podcasts.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.NavigationEvent
import app.binding.SearchResultsBinding
import decoration.ListDividerDecoration
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.Podcast
import il.co.belvirio.podcasts.ui.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.podcasts.source.Resource
import app.search.PodcastAdapter
import app.search.ResultsFragmentArgs
import app.search.ResultsDebounceTask
import app.search.ResultsFragmentDirections
import java.util.Timer

class ResultsFragment : BaseFragment<ResultsViewModel, SearchResultsBinding>() {
	/**
	 * The fragment's navigation arguments reach the view model as a Koin parameter, so its init
	 * can start a keyword or category load.
	 */
	override val viewModel: ResultsViewModel by viewModel { parametersOf(ResultsFragmentArgs.fromBundle(requireArguments())) }

	/**
	 * Built on the first Success and kept; later results only swap its podcasts list.
	 */
	var podcastAdapter: PodcastAdapter? = null

	/**
	 * First assigned in onViewCreated and replaced after every edit, so it always holds the latest
	 * countdown.
	 */
	private lateinit var timer: Timer

	/**
	 * Gates the IME search action; cleared on every text change and set again only when a Success
	 * or Failure arrives.
	 */
	private var searchEnabled = true

	/**
	 * True while the view model's last search or category load has not answered yet.
	 */
	val searchInProgress: Boolean
		get() = viewModel.results.value is Resource.Loading
	/**
	 * Milliseconds. Typing "a" at 0 ms and "b" at 500 ms cancels the first countdown, so the task
	 * runs once, at 1250 ms.
	 */
	val debounceDelay = 750L

	override val screenName = "SearchResultsScreen"

	override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): SearchResultsBinding {
		val binding = SearchResultsBinding.bind(inflater.inflate(R.layout.fragment_search_results, container, false))

		val dividerDecoration = ListDividerDecoration(context, R.drawable.divider,
			resources.getDimensionPixelSize(R.dimen.list_divider_indent),
			resources.getDimensionPixelSize(R.dimen.list_divider_indent))

		binding.results.addItemDecoration(dividerDecoration)

		return binding
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding<SearchResultsBinding> {
			toolbar?.setupWithNavController(this@ResultsFragment.findNavController())
		}

		timer = Timer()

		// Runs only on first creation, before the text watcher is attached, so seeding the keyword
		// starts no debounced search and restored state keeps the user's own text.
		if (savedInstanceState == null) {
			binding<SearchResultsBinding> {
				searchText?.setText(ResultsFragmentArgs.fromBundle(requireArguments()).keyword ?: "")
			}
		}

		binding<SearchResultsBinding> {
			searchText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
				override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
					when (actionId) {
						EditorInfo.IME_ACTION_SEARCH -> {
							binding<SearchResultsBinding> {
								val query = searchText?.text?.toString()
								// Null, empty or gated queries are ignored, yet the action is
								// still consumed by returning true.
								if (query != null && query.isNotEmpty() && searchEnabled) {
									viewModel.search(query)
								}
							}
							return true
						}
						else -> return false
					}
				}
			})
		}

		// Bound to the view lifecycle, so a recreated view gets the current value again and
		// redraws it.
		viewModel.results.observe(viewLifecycleOwner, Observer { handled(it) })

		binding<SearchResultsBinding> {
			searchText?.addTextChangedListener(object : TextWatcher {
				override fun afterTextChanged(sequence: Editable?) {
					binding<SearchResultsBinding> {
						if (sequence.toString().isNotEmpty()) {
							searchIcon.setImageResource(R.drawable.ic_close_grey_24dp)
						} else {
							searchIcon.setImageResource(R.drawable.ic_search_grey_24dp)
						}

						// Restart the debounce countdown for the typed text
						timer = Timer()
						timer.schedule(ResultsDebounceTask(this@ResultsFragment, this), debounceDelay)
					}
				}

				override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
					// Cancelling drops the pending debounce task; purge removes it from the queue.
					timer.cancel()
					timer.purge()

					searchEnabled = false
				}

				override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
			})
		}

		binding<SearchResultsBinding> {
			// Clearing the text goes through the watcher, which switches the icon back to the
			// search drawable.
			searchIcon?.setOnClickListener {
				binding<SearchResultsBinding> {
					searchText?.setText("")
				}
			}
		}
	}

	private fun handled(result: Resource<ArrayList<Podcast>>) {
		when (result) {
			is Resource.Loading -> {
				binding<SearchResultsBinding> {
					retryView?.showProgress()
				}

				binding<SearchResultsBinding> {
					retryView?.visibility = View.VISIBLE
				}
			}

			is Resource.Success -> {
				searchEnabled = true

				binding<SearchResultsBinding> {
					retryView?.visibility = View.GONE
				}


				binding<SearchResultsBinding> {
					results?.setEmptyView(emptyView)
				}

				// Layout manager and adapter are attached once; afterwards the whole list is
				// refreshed in place.
				if (podcastAdapter == null) {
					podcastAdapter = PodcastAdapter(result.value!!) {
						onPodcastClicked(it)
					}

					binding<SearchResultsBinding> {
						results?.layoutManager = LinearLayoutManager(context)
					}

					binding<SearchResultsBinding> {
						results?.adapter = podcastAdapter
					}
				} else {
					podcastAdapter?.podcasts = result.value!!
					podcastAdapter?.notifyDataSetChanged()
				}

				// An absent query is reported as an empty string, together with the number of
				// results.
				tracker.trackSearch(viewModel.lastQuery ?: "", result.value!!.size)
			}

			is Resource.Failure -> {
				searchEnabled = true

				binding<SearchResultsBinding> {
					retryView?.showError()
				}

				binding<SearchResultsBinding> {
					retryView?.visibility = View.VISIBLE
				}
			}
		}

	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The pending search goes with the view; the next view starts a new timer.
		timer.cancel()
	}

	private fun onPodcastClicked(podcast: Podcast) {
		// Navigates by podcast id, with null as the second argument.
		viewModel.post(NavigationEvent.Navigate(ResultsFragmentDirections.actionResultsFragmentToPodcastFragment(podcast.id, null)))
	}

	override fun bindView(view: View): SearchResultsBinding {
		return SearchResultsBinding.bind(view)
	}

	/**
	 * Runs block on the current binding as T; does nothing while the view is gone.
	 */
	@Suppress("UNCHECKED_CAST")
	private inline fun <T> binding(block: T.() -> Unit) {
		(binding as T?)?.block()
	}

	companion object {
		@Suppress("UNCHECKED_CAST")
		fun <T> handleResults(fragment: ResultsFragment, resource: Resource<T>) {
			// Unchecked cast: a resource of any other payload type reaches handled as a podcast
			// list.
			fragment.handled(resource as Resource<ArrayList<Podcast>>)
		}
	}
}
