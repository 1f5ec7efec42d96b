/*
 * Fetches top categories and top podcasts from the API, maps them into app models and streams each
 * result as Resource states. Each function returns a cold flow that emits Loading, then Success or
 * Failure. flowOn moves the API call to Dispatchers.IO, and each new collection calls the API
 * again.
 */
package il.co.belvirio.podcasts.repository

import api.PodcastApi
import il.co.belvirio.podcasts.models.Category
import il.co.belvirio.podcasts.models.Podcast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.podcasts.source.HomeFeedSource
import app.podcasts.source.Resource

class TopPodcastsRepositoryImpl(private val api: PodcastApi) : HomeFeedSource {

    override suspend fun fetchCategories(): Flow<Resource<ArrayList<Category>>> {
        return flow<Resource<ArrayList<Category>>> {
            emit(Resource.Loading())
            try {
                val remote = api.fetchTopCategories()
                // A remote category whose podcasts is null keeps a null podcast list.
                val categories = remote.map { c ->
                    Category(c, c.podcasts?.map { Podcast(it) })
                }
                emit(Resource.Success(ArrayList(categories)))
            } catch (e: Exception) {
                emit(Resource.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    override fun observePodcasts(): Flow<Resource<ArrayList<Podcast>>> {
        return flow<Resource<ArrayList<Podcast>>> {
            emit(Resource.Loading())
            try {
                val remote = api.fetchTopPodcasts()
                val podcasts = remote.map { Podcast(it) }
                emit(Resource.Success(ArrayList(podcasts)))
            } catch (e: Exception) {
                emit(Resource.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

}
