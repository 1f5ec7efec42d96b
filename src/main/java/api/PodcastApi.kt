package api

import app.podcast.Category
import app.podcast.Episode
import app.podcast.Podcast
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The podcast service, relative to the base URL set in networkKoinModule.
 */
interface PodcastApi {

    @GET("top/podcasts")
    suspend fun fetchTopPodcasts(): List<Podcast>

    /**
     * Categories with their podcasts filled in.
     */
    @GET("top/categories")
    suspend fun fetchTopCategories(): List<Category>

    @GET("categories")
    suspend fun fetchCategories(): List<Category>

    @GET("categories/{category}/podcasts")
    suspend fun fetchPodcasts(
        @Path("category") category: Long,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): List<Podcast>

    @GET("search")
    suspend fun search(
        @Query("q") keyword: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): List<Podcast>

    /**
     * A podcast with its episodes.
     */
    @GET("podcasts/{id}")
    suspend fun getPodcast(@Path("id") id: Long): Podcast

    @GET("podcasts/slug/{slug}")
    suspend fun getPodcastBySlug(@Path("slug") slug: String): Podcast

    /**
     * An episode with its podcast.
     */
    @GET("episodes/{id}")
    suspend fun fetchEpisode(@Path("id") id: String): Episode
}
