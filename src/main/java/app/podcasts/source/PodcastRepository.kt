package app.podcasts.source

import il.co.belvirio.podcasts.models.Podcast
import kotlinx.coroutines.flow.Flow

interface PodcastRepository {

    suspend fun fetchAllPodcasts(): Flow<Resource<ArrayList<Podcast>>>
    /**
     * Search results are paged like category listings, with page and pageSize per call.
     */
    suspend fun searchPodcasts(text: String, page: Int, pageSize: Int): Flow<Resource<ArrayList<Podcast>>>
    suspend fun getPodcast(id: Long, fetch: Boolean): Flow<Resource<Podcast?>>
    /**
     * Looks a podcast up by its RSS feed URL; the emitted value may be null.
     */
    suspend fun findPodcastByUrl(rss: String, fetch: Boolean): Flow<Resource<Podcast?>>
    suspend fun setFollowed(id: Long, followed: Boolean)
}
