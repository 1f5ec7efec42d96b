package categories

import androidx.lifecycle.ViewModel
import app.podcasts.source.PodcastListSource

/**
 * View model of a category list screen; registered in Koin, requested by no screen yet.
 */
class CategoriesViewModel(
    private val categorySource: CategorySource,
    private val podcastListSource: PodcastListSource
) : ViewModel()
