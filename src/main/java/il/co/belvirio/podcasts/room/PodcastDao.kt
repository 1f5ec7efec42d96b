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
import kf.b_2

@Dao
interface PodcastDao {

    /**
     * Writes through REPLACE and carries seen and new-episode state over from the stored row. With
     * 10 stored and 12 incoming, a non-silent call sets hasNewEpisode but keeps 10, so later calls
     * with 12 raise the flag again. A silent call stores 12 and leaves the flag false.
     */
    fun insertOrUpdate(item: IPodcast, silent: Boolean = false): Long {
        val current = findPodcastInfo(item.getId())
        return when {
            current == null -> insertPodcast(PodcastInfo(item, PodcastInfoDef(item.getEpisodesCount())))
            item.getEpisodesCount() > current.episodesCount && !silent -> {
                Log.e("ololo", "insertOrUpdate: +1" + item.getId())
                insertPodcast(PodcastInfo(
                        item,
                        PodcastInfoNewEpisode(
                                isSeen = current.isSeen,
                                hasNewEpisode = true,
                                lastUpdate = current.lastUpdate,
                                episodesCount = current.episodesCount
                        )
                ))
            }
            item.getEpisodesCount() > current.episodesCount && silent -> {
                Log.e("ololo", "insertOrUpdate: +2")
                insertPodcast(PodcastInfo(
                        item,
                        PodcastInfoNewEpisode(
                                isSeen = current.isSeen,
                                hasNewEpisode = false,
                                lastUpdate = current.lastUpdate,
                                episodesCount = item.getEpisodesCount()
                        )
                ))
            }
            // Once the counts match again, a non-silent call clears the flag.
            item.getEpisodesCount() == current.episodesCount && !silent -> {
                Log.e("ololo", "insertOrUpdate: +3")
                insertPodcast(PodcastInfo(
                        item,
                        PodcastInfoNewEpisode(
                                isSeen = current.isSeen,
                                hasNewEpisode = false,
                                lastUpdate = current.lastUpdate,
                                episodesCount = item.getEpisodesCount()
                        )))
            }
            else -> {
                // Covers a silent call with an equal count and any drop in count. The stored state
                // is kept as it is.
                Log.e("ololo", "insertOrUpdate: +4")
                insertPodcast(PodcastInfo(item, current))
            }
        }
    }

    @Query("SELECT * FROM  podcast WHERE id = :podcastId")
    fun findPodcastInfo(podcastId: Long): PodcastInfo?

    @Query("SELECT * FROM podcast WHERE id=:id")
    fun observePodcast(id: Long): b_2<PodcastWithEpisodes>

    @Query("SELECT * FROM podcast WHERE slug=:podcastSlug")
    fun observePodcastBySlug(podcastSlug: String): b_2<PodcastWithEpisodes>

    /**
     * REPLACE deletes the conflicting row and inserts a new one, so every column comes from the
     * given PodcastInfo.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPodcast(podcastInfo: PodcastInfo): Long

    /**
     * Leaves the row unchanged unless lastUpdate still equals episodeId.
     */
    @Query("UPDATE podcast set hasNewEpisode =:hasNewEpisode WHERE id=:podcastId AND lastUpdate=:episodeId")
    fun updateNewEpisodeFlag(podcastId: Long, episodeId: Long, hasNewEpisode: Boolean)

    @Query("SELECT * FROM podcast")
    fun observePodcastInfos(): b_2<List<PodcastInfo>>


}
