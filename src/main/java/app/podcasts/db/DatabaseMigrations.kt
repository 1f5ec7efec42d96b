/*
 * Room schema migrations that take the database from version 3 to 6, each step adding columns to
 * existing tables.
 */
package app.podcasts.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {

    /**
     * When registered with Room, a version 3 database opened at version 6 runs 3→4, 4→5 and 5→6 in
     * that order.
     */
    val MIGRATIONS = arrayOf(
            object : Migration(3, 4) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // NOT NULL columns need a DEFAULT so existing rows get 0. This matches the
                    // defaultValue of "0" declared on EpisodeInfo.favoriteTime.
                    database.execSQL("ALTER TABLE EpisodeInfo ADD COLUMN favoriteTime INTEGER NOT NULL DEFAULT 0")
                    database.execSQL("ALTER TABLE PodcastInfo ADD COLUMN followTime INTEGER NOT NULL DEFAULT 0")
                    // website is nullable TEXT, so existing rows simply get NULL.
                    database.execSQL("ALTER TABLE PodcastInfo ADD COLUMN website TEXT")
                }
            },
            object : Migration(4, 5) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Matches the defaultValue of "0" declared on EpisodeInfo.dateTs.
                    database.execSQL("ALTER TABLE EpisodeInfo ADD COLUMN dateTs INTEGER NOT NULL DEFAULT 0")
                }
            },
            object : Migration(5, 6) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE PodcastInfo ADD COLUMN newEpisode INTEGER NOT NULL DEFAULT 0")
                }
            }
    )
}
