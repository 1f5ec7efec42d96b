package il.co.belvirio.podcasts.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.podcasts.db.CategoryDao
import db.CategoryEntity
import app.podcasts.db.EpisodeInfo
import db.EpisodeInfoEpisodeStateConverter
import db.PodcastInfo

/**
 * Raising version needs a matching entry in DatabaseMigrations.MIGRATIONS, because the builder
 * registers migrations and no destructive fallback.
 */
@Database(entities = [CategoryEntity::class, PodcastInfo::class, EpisodeInfo::class], version = 2)
@TypeConverters(EpisodeInfoEpisodeStateConverter::class)
abstract class HotcastDatabase: RoomDatabase() {
    abstract fun getShowDao(): CategoryDao
    abstract fun getPodcastDao(): PodcastDao
    abstract fun getEpisodeDao(): EpisodeDao
}
