/*
 * Declares the Room database that holds three tables: categories, podcasts and episodes. It
 * registers LongListConverter for columns of that type and exposes one DAO per table. Room
 * generates the implementation from this class.
 */
package il.co.belvirio.podcasts.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.podcasts.db.CategoryDao
import app.podcasts.db.CategoryInfo
import app.podcasts.db.EpisodeInfo
import app.podcasts.db.LongListConverter
import db.PodcastInfo

/**
 * Any change to the three entities needs a higher version and a matching migration. Otherwise Room
 * fails when it opens an older database file.
 */
@Database(entities = [CategoryInfo::class, PodcastInfo::class, EpisodeInfo::class], version = 6)
@TypeConverters(LongListConverter::class)
abstract class HotcastDatabase: RoomDatabase() {
    abstract fun getCategoryDao(): CategoryDao
    abstract fun getPodcastDao(): PodcastDao
    abstract fun getEpisodeDao(): EpisodeDao
}
