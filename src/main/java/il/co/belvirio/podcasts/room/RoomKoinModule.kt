/*
 * Builds the Koin bindings for storage. It creates one database instance on the application
 * context and hands out DAOs from it. Any class that asks Koin for a DAO gets one from the same
 * database.
 */
package il.co.belvirio.podcasts.room

import android.app.Application
import androidx.room.Room
import app.podcasts.db.CategoryDao
import app.podcasts.db.DatabaseMigrations
import org.koin.dsl.module

val roomModule = module {
    // A single binding means the database is built once and shared.
    single {
        val builder = Room.databaseBuilder(get<Application>(), HotcastDatabase::class.java, "hotcast_data_2.db")
        // These migrations upgrade older database files to version 6.
        builder.addMigrations(*DatabaseMigrations.MIGRATIONS)
        builder.build()
    }
    // The factory calls the getter on every request, but the database behind it is the shared one.
    factory<EpisodeDao> { get<HotcastDatabase>().getEpisodeDao() }
    factory<PodcastDao> { get<HotcastDatabase>().getPodcastDao() }
    factory<CategoryDao> { get<HotcastDatabase>().getCategoryDao() }
}
