/*
 * Handles the keyboard's search action on the search screen. When textSearched is set and the
 * field holds non-blank text, it hides the keyboard. It then asks the view model to navigate to
 * the results screen with that text and category id 0.
 */
package app.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.main.NavigationEvent
import il.co.belvirio.podcasts.ui.search.SearchFragment

class SearchEditorActionListener(
    val fragment: SearchFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Any other action returns false, leaving it to the editor's default handling.
        if (EditorInfo.IME_ACTION_SEARCH != actionId) return false

        with(fragment) {
            // Nothing happens unless textSearched is set.
            if (textSearched) {
                binding?.let { binding ->
                    val text = binding.searchText?.text?.toString()

                    // A null or whitespace-only field leaves the screen unchanged.
                    if (text != null && !text.isBlank()) {
                        hideKeyboard()

                        viewModel.navigationEvent.setValue(
                            NavigationEvent.Navigate(
                                SearchTabDirections.ActionNavigationSearchToResultsFragment(text, 0L)
                            )
                        )
                    }
                }
            }
        }

        // Every search action returns true, even when nothing happened, so the search key is
        // always consumed.
        return true
    }
}
