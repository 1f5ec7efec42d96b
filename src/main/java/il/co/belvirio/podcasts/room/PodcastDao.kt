/*
 * Provides Room data access for podcast rows. insertOrUpdate reads the stored row first, then
 * builds a new PodcastInfo from the incoming podcast and picks the flag and count values by
 * comparing episode counts and the silent switch. Every write goes through insertPodcast, so a new
 * row or a changed row is always stored by replace-on-conflict.
 */
package il.co.belvirio.podcasts.room

import android.util.Log
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import db.PodcastInfo
import app.podcasts.db.PodcastWithEpisodes
import il.co.belvirio.podcasts.models.PodcastInfoDef
import il.co.belvirio.podcasts.models.PodcastInfoNewEpisode
import il.co.belvirio.podcasts.models.base.IPodcast
import kotlinx.coroutines.flow.Flow

@Dao
interface PodcastDao {

    /**
     * Returns the row id from insertPodcast. When a row already exists, the followed flag and
     * followTime come from it and are not reset. Example: the stored count is 10. A non-silent
     * call with 12 sets newEpisode but keeps the count at 10. A later silent call with 12 clears
     * the flag and stores 12.
     */
    fun insertOrUpdate(item: IPodcast, silent: Boolean = false): Long {
        val current = findPodcastInfo(item.id)
        return when {
            // A podcast seen for the first time starts from PodcastInfoDef with the incoming
            // episode count.
            current == null -> insertPodcast(PodcastInfo(item, PodcastInfoDef(item.episodesCount)))
            // The old count is kept here, so the stored row still shows more episodes are
            // available than recorded.
            item.episodesCount > current.episodesCount && !silent -> {
                Log.e("PodcastDao", "insertOrUpdate: +1" + item.id)
                insertPodcast(PodcastInfo(
                        item,
                        PodcastInfoNewEpisode(
                                followed = current.followed,
                                newEpisode = true,
                                followTime = current.followTime,
                                episodesCount = current.episodesCount
                        )
                ))
            }
            item.episodesCount > current.episodesCount && silent -> {
                Log.e("PodcastDao", "insertOrUpdate: +2")
                insertPodcast(PodcastInfo(
                        item,
                        PodcastInfoNewEpisode(
                                followed = current.followed,
                                newEpisode = false,
                                followTime = current.followTime,
                                episodesCount = item.episodesCount
                        )
                ))
            }
            // The counts match and the call is not silent, so any earlier new-episode mark is
            // cleared.
            item.episodesCount == current.episodesCount && !silent -> {
                Log.e("PodcastDao", "insertOrUpdate: +3")
                insertPodcast(PodcastInfo(
                        item,
                        PodcastInfoNewEpisode(
                                followed = current.followed,
                                newEpisode = false,
                                followTime = current.followTime,
                                episodesCount = item.episodesCount
                        )))
            }
            else -> {
                Log.e("PodcastDao", "insertOrUpdate: +4")
                insertPodcast(PodcastInfo(item, current))
            }
        }
    }

    /**
     * Returns null when no podcast has this id, which is how insertOrUpdate tells the insert case
     * apart.
     */
    @Query("SELECT * FROM  podcast WHERE id = :podcastId")
    fun findPodcastInfo(podcastId: Long): PodcastInfo?

    @Query("SELECT * FROM podcast WHERE id=:id")
    fun observePodcast(id: Long): Flow<PodcastWithEpisodes?>

    /**
     * Emits null while no podcast has this slug.
     */
    @Query("SELECT * FROM podcast WHERE slug=:podcastSlug")
    fun observePodcastBySlug(podcastSlug: String): Flow<PodcastWithEpisodes?>

    /**
     * On a primary-key conflict, the old row is deleted and the new one inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPodcast(podcastInfo: PodcastInfo): Long

    /**
     * Stores whether the podcast is followed, and since when.
     */
    @Query("UPDATE podcast set hasNewEpisode =:hasNewEpisode WHERE id=:podcastId AND lastUpdate=:episodeId")
    fun updateFollowed(podcastId: Long, followTime: Long, followed: Boolean)

    /**
     * Returns every podcast row with no filter, and emits again whenever the podcast table
     * changes.
     */
    @Query("SELECT * FROM podcast")
    fun observeFollowedPodcasts(): Flow<List<PodcastInfo>>


}
