/*
 * Contract for episode data. Fetches return Flows of Resource states, while lookups and updates
 * suspend and return directly.
 */
package app.podcasts.source

import il.co.belvirio.podcasts.models.Episode
import il.co.belvirio.podcasts.models.EpisodeWithLogo
import kotlinx.coroutines.flow.Flow

interface EpisodeSource {

    suspend fun fetchEpisode(episodeId: String): Flow<Resource<Episode?>>
    suspend fun fetchFavoriteEpisodes(): Flow<Resource<List<EpisodeWithLogo>>>

    suspend fun findNextEpisode(episodeId: String, podcastId: Long): Episode?
    suspend fun updatePosition(episodeId: String, position: Long)
    suspend fun setFavorite(episodeId: String, favorite: Boolean)
}
