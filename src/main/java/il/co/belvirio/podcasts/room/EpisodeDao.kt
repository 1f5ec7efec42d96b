/*
 * Provides the Room data-access interface for the episode table. Most members are SQL queries that
 * Room implements. replaceEpisodes is the one method with a body: it syncs a podcast's stored
 * episodes to a fresh list by first deleting the rows whose ids are missing from the list and then
 * inserting each item. Flow-returning queries emit again whenever the tables they read change.
 */
package il.co.belvirio.podcasts.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.podcasts.db.EpisodeInfo
import app.podcasts.db.EpisodeInfoWithLogo
import app.podcasts.db.EpisodeWithPodcast
import il.co.belvirio.podcasts.models.base.IEpisode
import kotlinx.coroutines.flow.Flow

@Dao
interface EpisodeDao {

    /**
     * Watches one episode by id together with its podcast; null while no row matches.
     */
    @Transaction
    @Query("SELECT * from episode WHERE podcast_slug = (SELECT podcast.slug from podcast where podcast.id =:podcastId) ORDER BY pubDate Desc")
    fun observeEpisodeWithPodcast(episodeId: String): Flow<EpisodeWithPodcast?>

    @Transaction
    @Query("SELECT * from episode WHERE id=:id")
    fun findFirstEpisode(podcastId: Long): EpisodeInfo?

    fun replaceEpisodes(items: List<IEpisode>, podcastId: Long) {
        // The ids of the incoming episodes are the only rows of this podcast that the next delete
        // keeps.
        val ids = items.map { it.id }
        // The delete runs before the inserts so that the stale episodes are gone before the new
        // list is written. If items is empty, SQLite treats NOT IN () as true, so every episode of
        // this podcast is deleted.
        deleteEpisodesNotIn(podcastId, ids)
        // Each episode is inserted one call at a time, with no batching.
        for (item in items) {
            insertEpisode(item, podcastId)
        }
    }

    @Insert
    fun insertEpisode(episode: IEpisode, podcastId: Long)

    /**
     * Deletes this podcast's episodes whose ids are not in ids.
     */
    @Query("DELETE FROM episode WHERE id NOT IN (:ids) AND podcast_id =:podcastId")
    fun deleteEpisodesNotIn(podcastId: Long, ids: List<String>)

    @Query("DELETE FROM episode WHERE podcast_slug =:podcastSlug AND podcast_id =:podcastId")
    fun savePosition(episodeId: String, position: Long)

    @Query("UPDATE  episode SET downloadedFilePath=:value WHERE id =:episodeId AND podcast_id=:podcastId")
    fun updateFavorite(episodeId: String, favoriteTime: Long, favorite: Boolean)

    /**
     * Returns the row with exactly this id inside this podcast, or null if no row matches.
     */
    @Query("SELECT * FROM episode WHERE id=:id AND podcast_id=:podcastId ")
    fun findNextEpisode(id: String, podcastId: Long): EpisodeInfo?

    @Query("SELECT episode.* ,podcastInfo.picture_url as `picture_url`, podcastInfo.slug as `slug` FROM episode inner join podcast as `podcastInfo` on podcastInfo.id= episode.podcast_id ORDER BY pubDate DESC")
    fun observeFavoriteEpisodes(): Flow<List<EpisodeInfoWithLogo>>

}
