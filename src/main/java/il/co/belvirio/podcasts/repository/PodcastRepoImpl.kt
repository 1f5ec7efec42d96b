/*
 * Serves podcast data as flows of Resource states, each starting with Loading. Search reads the
 * API directly on the IO dispatcher. Single-podcast reads observe the DAOs while a background
 * network fetch writes into them, so fresh data reaches callers through the database observers
 * rather than directly. A followed-podcast count in prefs is overwritten with the list size
 * whenever the followed list is observed, and moved by one on each follow change.
 */
package il.co.belvirio.podcasts.repository

import app.podcasts.db.CategoryDao
import il.co.belvirio.podcasts.models.Episode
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
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.PodcastApi
import il.co.belvirio.podcasts.AppPrefs
import app.podcasts.source.PodcastRepository
import app.podcasts.source.Resource

class PodcastRepoImpl(
    private val api: PodcastApi,
    private val podcastDao: PodcastDao,
    private val episodeDao: EpisodeDao,
    private val categoryDao: CategoryDao,
    private val prefs: AppPrefs
) : PodcastRepository {

    override suspend fun searchPodcasts(
        keyword: String,
        limit: Int,
        offset: Int
    ): Flow<Resource<ArrayList<Podcast>>> {
        return flow {
            emit(Resource.Loading())
            try {
                // Each API result is wrapped in a Podcast, then copied into an ArrayList to match
                // the declared return type.
                val data = ArrayList(api.search(keyword, limit, offset).map { Podcast(it) })
                emit(Resource.Success(data))
            } catch (e: Exception) {
                // Any exception from the call or the mapping becomes a Failure item after Loading,
                // so collectors get no thrown error.
                emit(Resource.Failure(e))
            }

        }.flowOn(Dispatchers.IO)
    }

    override suspend fun fetchAllPodcasts(): Flow<Resource<ArrayList<Podcast>>> {
        // This flow has no flowOn, so its body and the prefs write run in the collector's context.
        return flow {
            emit(Resource.Loading())
            podcastDao.observeFollowedPodcasts()
                .map { data -> data?.map { item -> Podcast(item, item, null) } }
                .onEach { list ->
                    // keep the stored followed count in sync with the database
                    if (list != null) {
                        prefs.putInt(prefs.followedCountKey, list.size)
                    }
                }
                .collect {
                    // A null list from the DAO skips the count update above but still arrives here
                    // as a Success with an empty list.
                    emit(Resource.Success(ArrayList(it.orEmpty())))
                }
        }
    }

    override suspend fun findPodcastBySlug(
        slug: String,
        isUpdate: Boolean
    ): Flow<Resource<Podcast>> {
        // channelFlow lets the launched network job and the observer both send. coroutineScope
        // keeps the flow open until both finish, which lasts as long as the DAO flow keeps
        // emitting.
        return channelFlow {
            coroutineScope {

                send(Resource.Loading())

                // refresh from the network while the database is observed
                launch(Dispatchers.IO) {
                    try {
                        fetchPodcast(slug, isUpdate)
                    } catch (e: Exception) {
                        // A network failure does not stop the observer, so a stored row can still
                        // yield a later Success: Loading, Failure, then Success.
                        send(Resource.Failure(e))
                    }
                }

                // filterNotNull means nothing follows Loading until the podcast row exists
                // locally.
                podcastDao.observePodcastBySlug(slug)
                    .filterNotNull()
                    .map { data -> Podcast(data.info, data.info, data.episodes?.map { Episode(it, it) }) }
                    .map { item ->
                        item.subjectTitles = categoryDao.getCategoriesByIds(item.subjects.toLongArray())?.map { c -> c.title }
                        item
                    }
                    .collect {
                        send(Resource.Success(it))
                    }
            }
        }.flowOn(Dispatchers.IO)

    }

    override suspend fun getPodcast(id: Long, isUpdate: Boolean): Flow<Resource<Podcast>> {
        return channelFlow {
            coroutineScope {

                send(Resource.Loading())

                // refresh from the network while the database is observed
                launch(Dispatchers.IO) {
                    try {
                        fetchPodcast(id, isUpdate)
                    } catch (e: Exception) {
                        send(Resource.Failure(e))
                    }
                }

                podcastDao.observePodcast(id)
                    .filterNotNull()
                    .map { data ->
                        data.episodes?.sortByDescending { it.dateTs }
                        Podcast(data.info, data.info, data.episodes?.map { Episode(it, it) })
                    }
                    .map { item ->
                        categoryDao.getCategoriesByIds(item.subjects.toLongArray())?.let { list ->
                            item.subjectTitles = list.map { c -> c.title }
                        }
                        item
                    }.collect {
                        send(Resource.Success(it))
                    }
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun fetchPodcast(id: Long, isUpdate: Boolean) {
        with(api.getPodcast(id)) {
            // Episodes first: the podcast row is what the observer waits for, so it never sees a new
            // podcast without its episodes. A response without episodes leaves the stored ones as they are.
            episodes?.let { episodeDao.replaceEpisodes(it, this.id) }
            podcastDao.insertOrUpdate(this, isUpdate)
        }
    }

    suspend fun fetchPodcast(slug: String, isUpdate: Boolean) {
        with(api.getPodcastBySlug(slug)) {
            // Same order as the id version: episodes are written before the podcast row. Inside
            // with, id is the response's id.
            episodes?.let { episodeDao.replaceEpisodes(it, id) }
            podcastDao.insertOrUpdate(this, isUpdate)
        }
    }

    override suspend fun setFollowed(id: Long, follow: Boolean) {
        withContext(Dispatchers.IO) {
            // The current time is stored with the follow change.
            podcastDao.updateFollowed(id, System.currentTimeMillis(), follow)
            // The count moves by one from the stored value rather than being recounted, so two
            // calls with the same flag move it twice. The next followed-list observation resets it
            // to the real size.
            var count = prefs.getInt(prefs.followedCountKey)
            if (follow) {
                ++count
            } else {
                --count
            }
            prefs.putInt(prefs.followedCountKey, count)
        }
    }

}
