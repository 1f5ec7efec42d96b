package app.podcasts.source

import il.co.belvirio.podcasts.models.Podcast
import kotlinx.coroutines.flow.Flow

interface PodcastRepository {

    suspend fun fetchAllPodcasts(): Flow<Resource<ArrayList<Podcast>>>
    /**
     * Search results are paged like category listings, with limit and offset per call.
     */
    suspend fun searchPodcasts(keyword: String, limit: Int, offset: Int): Flow<Resource<ArrayList<Podcast>>>
    suspend fun getPodcast(id: Long, fetch: Boolean): Flow<Resource<Podcast?>>
    /**
     * Looks a podcast up by its slug; the emitted value may be null.
     */
    suspend fun findPodcastBySlug(slug: String, fetch: Boolean): Flow<Resource<Podcast?>>
    suspend fun setFollowed(id: Long, followed: Boolean)
}
