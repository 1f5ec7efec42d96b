package il.co.belvirio.podcasts.repository

import api.PodcastApi
import il.co.belvirio.podcasts.AppPrefs
import il.co.belvirio.podcasts.room.EpisodeDao
import il.co.belvirio.podcasts.room.PodcastDao
import org.koin.dsl.module
import app.podcasts.source.DefaultPodcastSource
import app.podcasts.source.EpisodeSource
import app.podcasts.source.HomeFeedSource
import app.podcasts.source.PodcastListSource
import app.podcasts.source.PodcastRepository
import app.podcasts.source.PodcastSource
import app.podcasts.db.CategoryDao

/**
 * Each binding is a Koin single, so one shared instance is built on first request. Every get()
 * type, including api.PodcastApi and the DAOs, must come from another module loaded into the same
 * Koin application.
 */
val repositoryModule = module {

    single<HomeFeedSource> {
        TopPodcastsRepositoryImpl(get<PodcastApi>())
    }

    single<PodcastListSource> {
        CategoryRepoImpl(
            api = get<PodcastApi>(),
            dao = get<CategoryDao>(),
        )
    }

    single<PodcastRepository> {
        PodcastRepoImpl(
            api = get<PodcastApi>(),
            podcastDao = get<PodcastDao>(),
            episodeDao = get<EpisodeDao>(),
            categoryDao = get<CategoryDao>(),
            prefs = get<AppPrefs>(),
        )
    }

    single<EpisodeSource> {
        EpisodeRepoImpl(
            api = get<PodcastApi>(),
            episodeDao = get<EpisodeDao>(),
            podcastDao = get<PodcastDao>(),
        )
    }

    single<PodcastSource> {
        DefaultPodcastSource()
    }

}
