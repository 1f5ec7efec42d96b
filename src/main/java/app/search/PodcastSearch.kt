package app.search

import app.podcasts.source.PodcastRepository
import app.podcasts.source.Resource
import il.co.belvirio.podcasts.models.Podcast
import kotlinx.coroutines.flow.last

/**
 * One search as a single result: the last emission of searchPodcasts (its Success or Failure),
 * asking for at most 100 podcasts from offset 0.
 */
suspend fun PodcastRepository.search(keyword: String): Resource<ArrayList<Podcast>> =
    searchPodcasts(keyword, 100, 0).last()
