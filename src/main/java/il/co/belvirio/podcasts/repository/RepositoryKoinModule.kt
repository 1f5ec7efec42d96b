package il.co.belvirio.podcasts.repository

import il.co.belvirio.podcasts.room.EpisodeDao
import il.co.belvirio.podcasts.room.PodcastDao
import org.koin.dsl.module
import app.podcasts.source.DefaultPodcastSource
import app.podcasts.db.CategoryDao

/**
 * Each binding is a Koin single, so one shared instance is built on first request. Every get()
 * type, including api.PodcastApi and the DAOs, must come from another module loaded into the same
 * Koin application.
 */
val repositoryModule = module {

    single<app.podcasts.source.HomeFeedSource> {
        TopPodcastsRepositoryImpl(get<api.PodcastApi>())
    }

    single<app.podcasts.source.PodcastListSource> {
        CategoryRepoImpl(
            api = get<api.PodcastApi>(),
            dao = get<CategoryDao>(),
        )
    }

    single<app.podcasts.source.PodcastRepository> {
        PodcastRepoImpl(
            api = get<api.PodcastApi>(),
            podcastDao = get<PodcastDao>(),
            episodeDao = get<EpisodeDao>(),
            categoryDao = get<CategoryDao>(),
            prefs = get<il.co.belvirio.podcasts.AppPrefs>(),
        )
    }

    single<app.podcasts.source.EpisodeSource> {
        EpisodeRepoImpl(
            api = get<api.PodcastApi>(),
            episodeDao = get<EpisodeDao>(),
            podcastDao = get<PodcastDao>(),
        )
    }

    single<app.podcasts.source.PodcastSource> {
        DefaultPodcastSource()
    }

}
