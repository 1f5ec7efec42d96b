package il.co.belvirio.podcasts.repository

import il.co.belvirio.podcasts.room.EpisodeDao
import il.co.belvirio.podcasts.room.PodcastDao
import org.koin.dsl.module
import app.podcasts.source.DefaultPodcastSource
import app.podcasts.db.CategoryDao

/**
 * Each binding is a Koin single, so one shared instance is built on first request. Every get()
 * type, including sd.PodcastApi and the DAOs, must come from another module loaded into the same
 * Koin application.
 */
val repositoryModule = module {

    single<app.podcasts.source.HomeFeedSource> {
        TopPodcastsRepositoryImpl(get<sd.PodcastApi>())
    }

    single<app.podcasts.source.PodcastListSource> {
        CategoryRepoImpl(
            api = get<sd.PodcastApi>(),
            categoryDao = get<CategoryDao>(),
        )
    }

    single<app.podcasts.source.PodcastRepository> {
        PodcastRepoImpl(
            api = get<sd.PodcastApi>(),
            podcastDao = get<PodcastDao>(),
            episodeDao = get<EpisodeDao>(),
            categoryDao = get<CategoryDao>(),
            appPrefs = get<il.co.belvirio.podcasts.AppPrefs>(),
        )
    }

    single<app.podcasts.source.EpisodeSource> {
        EpisodeRepoImpl(
            api = get<sd.PodcastApi>(),
            episodeDao = get<EpisodeDao>(),
            podcastDao = get<PodcastDao>(),
        )
    }

    single<app.podcasts.source.PodcastSource> {
        DefaultPodcastSource()
    }

}
