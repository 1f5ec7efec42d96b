package app.podcasts.source

import il.co.belvirio.podcasts.models.Category
import il.co.belvirio.podcasts.models.Podcast
import kotlinx.coroutines.flow.Flow

interface PodcastListSource {

    suspend fun fetchCategories(): Flow<Resource<ArrayList<Category>>>
    /**
     * limit and offset page through the podcasts of one category id.
     */
    suspend fun fetchPodcasts(category: Long, limit: Int, offset: Int): Flow<Resource<ArrayList<Podcast>>>
}
