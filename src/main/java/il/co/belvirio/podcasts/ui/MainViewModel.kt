/*
 * Warms up the category list: preloadCategoryList collects the source's category flow in
 * viewModelScope, discarding the values and printing any error.
 */
package il.co.belvirio.podcasts.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.podcasts.source.PodcastListSource

class MainViewModel(
    private val source: PodcastListSource
) : ViewModel() {
    fun preloadCategoryList() {
        viewModelScope.launch {
            source.fetchCategories().catch { it.printStackTrace() }.collect()
        }
    }


}
