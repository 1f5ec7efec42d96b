/*
 * Serves podcast episodes to callers by pairing a remote API with local Room DAOs. Reads are
 * observed flows from the database, and the network refresh in fetchEpisode only writes rows,
 * which then reach callers through those same flows. Position and favorite updates go straight to
 * the DAOs on the IO dispatcher.
 */
package il.co.belvirio.podcasts.repository

import api.PodcastApi
import il.co.belvirio.podcasts.models.Episode
import il.co.belvirio.podcasts.models.EpisodeWithLogo
import il.co.belvirio.podcasts.models.Podcast
import il.co.belvirio.podcasts.room.EpisodeDao
import il.co.belvirio.podcasts.room.PodcastDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.podcasts.source.EpisodeSource
import app.podcasts.source.Resource

class EpisodeRepoImpl(private val api: PodcastApi,
                      private val episodeDao: EpisodeDao,
                      private val podcastDao: PodcastDao
) : EpisodeSource {
    override suspend fun fetchEpisode(id: String): Flow<Resource<Episode>> {
        // channelFlow is needed because the launched refresh sends from a different coroutine than
        // the collector; a plain flow builder forbids that.
        return channelFlow {
            // The scope stays open as long as the database flow is collected, so the refresh and
            // the observation run side by side.
            coroutineScope {
                send(Resource.Loading())
                // Refresh from the API in the background; failures are reported to the flow.
                launch(Dispatchers.IO) {
                    try {
                        fetchEpisode(id, true)
                    } catch (e: Exception) {
                        // Only the failure is reported; the database collection keeps running, so
                        // a Success can still follow a Failure if the episode is stored.
                        send(Resource.Failure(e))
                    }
                }

                // Immediately load from DB.
                episodeDao.observeEpisodeWithPodcast(id)
                    .filterNotNull()
                    .map {
                        // filterNotNull holds back emission until the episode row exists, for
                        // example until the refresh has inserted it.
                        Episode(it.episode, it.episode, Podcast(it.podcast, it.podcast, null))
                    }.collect {
                        send(Resource.Success(it))
                    }
            }
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun updatePosition(episodeId: String, position: Long) {
        withContext(Dispatchers.IO) {
            episodeDao.savePosition(episodeId, position)
        }
    }

    /**
     * Falls back to the podcast's first episode when no next one is found, so the last episode
     * wraps around. The result is null only when both lookups find nothing; the podcast stays null
     * if its info is missing.
     */
    override suspend fun findNextEpisode(episodeId: String, podcastId: Long): Episode? =
        withContext(Dispatchers.IO) {
            episodeDao.findNextEpisode(episodeId, podcastId)?.let {
                val podcast = podcastDao.findPodcastInfo(podcastId)?.let { podcast ->
                    Podcast(podcast, podcast, null)
                }
                Episode(it, it, podcast)
            } ?: episodeDao.findFirstEpisode(podcastId)?.let {
                val podcast = podcastDao.findPodcastInfo(podcastId)?.let { podcast ->
                    Podcast(podcast, podcast, null)
                }
                Episode(it, it, podcast)
            }
        }

    override suspend fun setFavorite(episodeId: String, isFavorite: Boolean) {
        withContext(Dispatchers.IO) {
            // The change is stamped with the current wall-clock time in milliseconds.
            episodeDao.updateFavorite(episodeId, System.currentTimeMillis(), isFavorite)
        }
    }

    override suspend fun fetchFavoriteEpisodes(): Flow<Resource<List<EpisodeWithLogo>>> {
        return flow {
            emit(Resource.Loading())

            // Immediately load from DB.
            episodeDao.observeFavoriteEpisodes()
                .filterNotNull()
                .map {
                    it.map { EpisodeWithLogo(it.episode, it.episode, it.logo) }
                }
                .collect {
                    emit(Resource.Success(it))
                }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The silent flag is passed unchanged to the podcast upsert.
     */
    private suspend fun fetchEpisode(episodeId: String, silent: Boolean) {
        val episode = api.fetchEpisode(episodeId)
        // The podcast row goes first, so an observer of the episode never sees it without its podcast.
        episode.podcast?.let {
            podcastDao.insertOrUpdate(it, silent)
        }
        // An episode with no podcast is stored with podcast id 0.
        episodeDao.insertEpisode(episode, episode.podcast?.id ?: 0)
    }
}
