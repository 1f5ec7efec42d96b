/*
 * Declares a Koin module that tells the container how to build each screen's view model, wiring in
 * its data sources, repository and event tracker from other definitions. Every entry is a factory,
 * so each request yields a fresh instance and none is shared between callers.
 */
package il.co.belvirio.podcasts.ui

import analytics.EventTracker
import categories.CategoriesViewModel
import categories.CategorySource
import episodes.EpisodesViewModel
import favorites.MyFavoritesViewModel
import il.co.belvirio.podcasts.ui.my.episodes.MyEpisodesViewModel
import il.co.belvirio.podcasts.ui.player.PlayerViewModel
import il.co.belvirio.podcasts.ui.search.ResultsViewModel
import il.co.belvirio.podcasts.ui.tops.TopPodcastsViewModel
import il.co.belvirio.podcasts.ui.category.CategoryPodcastsFragmentArgs
import il.co.belvirio.podcasts.ui.category.CategoryPodcastsViewModel
import app.podcasts.ui.MyPodcastsViewModel
import app.main.MainViewModel
import org.koin.dsl.module
import player.ui.PlayerFragmentArgs
import podcast.detail.PodcastFragmentArgs
import podcast.detail.PodcastViewModel
import app.search.ResultsFragmentArgs
import app.search.SearchViewModel
import app.podcasts.source.EpisodeSource
import app.podcasts.source.HomeFeedSource
import app.podcasts.source.PodcastListSource
import app.podcasts.source.PodcastRepository

val viewModelsModule = module {

    factory { MainViewModel(get<PodcastListSource>()) }
    factory { TopPodcastsViewModel(get<HomeFeedSource>()) }
    // The fragment arguments come from the parameters the caller passes at request time, so
    // leaving them out makes resolution fail.
    factory { params -> CategoryPodcastsViewModel(get<PodcastListSource>(), params.get<CategoryPodcastsFragmentArgs>()) }
    factory {
        CategoriesViewModel(get<CategorySource>(), get<PodcastListSource>())
    }
    factory {
        // Here the fragment arguments are looked up in the container rather than in call-time
        // parameters, so a definition for them must be resolvable or Koin throws.
        PodcastViewModel(
            get<PodcastFragmentArgs>(),
            get<PodcastRepository>(),
            get<EventTracker>()
        )
    }
    factory {
        PlayerViewModel(
            get<PlayerFragmentArgs>(),
            get<EpisodeSource>(),
            get<EventTracker>()
        )
    }

    factory { EpisodesViewModel(get<PodcastRepository>(), get<EpisodeSource>()) }
    factory { MyPodcastsViewModel(get<PodcastRepository>()) }

    factory { MyEpisodesViewModel(get<EpisodeSource>()) }
    // Takes no dependencies, so it is built directly.
    factory { MyFavoritesViewModel() }

    factory {
        SearchViewModel(
            get<PodcastListSource>(),
            get<PodcastRepository>()
        )
    }

    factory {
        // The same container lookup of fragment arguments applies here.
        ResultsViewModel(
            get<ResultsFragmentArgs>(), get<PodcastRepository>(),
            get<PodcastListSource>()
        )
    }
}
