/*
 * Supplies podcast and category lists to callers as flows of Resource states, reading from a
 * PodcastApi and a CategoryDao. Podcast pages come straight from the network and emit Loading,
 * then Success or Failure. Categories come from the local store: a network refresh writes into the
 * DAO, and the observed DAO flow carries each stored snapshot downstream.
 */
package il.co.belvirio.podcasts.repository

import api.PodcastApi
import app.podcasts.db.CategoryDao
import app.podcasts.db.CategoryInfo
import il.co.belvirio.podcasts.models.Category
import il.co.belvirio.podcasts.models.Podcast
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
import app.podcasts.source.PodcastListSource
import app.podcasts.source.Resource

class CategoryRepoImpl(
    private val api: PodcastApi,
    private val dao: CategoryDao
) : PodcastListSource {
    override suspend fun fetchPodcasts(
        category: Long,
        limit: Int,
        offset: Int
    ): Flow<Resource<ArrayList<Podcast>>> {
        return flow {
            emit(Resource.Loading())

            try {
                emit(
                    Resource.Success(
                        ArrayList(
                            api.fetchPodcasts(category, limit, offset).map { Podcast(it) }
                        )
                    )
                )
            } catch (e: Exception) {
                emit(Resource.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun fetchCategories(): Flow<Resource<ArrayList<Category>>> {
        return channelFlow {
            // The scope ends only when both the refresh job and the DAO collection finish, so the
            // flow stays open while the DAO keeps emitting.
            coroutineScope {
                send(Resource.Loading())

                // Refresh the stored categories from the network while observing the local copy
                launch {
                    try {
                        fetchCategoryList()
                    } catch (e: Exception) {
                        // A failed refresh sends Failure, but the DAO observation keeps running,
                        // so a later Success with stored data can still follow.
                        send(Resource.Failure(e))
                    }
                }

                // Null snapshots are dropped, so an empty store emits nothing until the refresh
                // saves rows.
                dao.observeCategories().filterNotNull().map { categories ->
                    categories.map { Category(it, null) }
                }.collect { categories ->
                    send(Resource.Success(ArrayList(categories)))
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    private suspend fun fetchCategoryList() {
        val categories = ArrayList(api.fetchCategories().map { CategoryInfo(it) })
        dao.saveCategories(categories)
    }
}
