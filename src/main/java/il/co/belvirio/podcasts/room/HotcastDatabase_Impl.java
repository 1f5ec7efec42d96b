/*
 * Opens the SQLite file through a RoomOpenHelper whose delegate creates, drops, validates and
 * opens three tables: CategoryEntity, PodcastInfo and EpisodeInfo. The invalidation tracker
 * watches those same three tables, so queries on them are told about writes. clearAllTables
 * empties all three in one transaction and then compacts the file. Each DAO getter builds its DAO
 * on first call and returns that same instance afterwards.
 */
package il.co.belvirio.podcasts.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.podcasts.db.CategoryDao;
import app.podcasts.db.CategoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The HotcastDatabase that Room.databaseBuilder loads, written by hand in Room's generated style:
 * the schema of version 6 (the one DatabaseMigrations leads to) and the DAOs of its tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HotcastDatabase_Impl extends HotcastDatabase {
  // Volatile, so a thread that reads this outside the lock sees the DAO only after it is fully
  // built. The other two DAO fields work the same way.
  private volatile CategoryDao _categoryDao;

  private volatile PodcastDao _podcastDao;

  private volatile EpisodeDao _episodeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 6 is the version this code writes. On open, RoomOpenHelper compares the hash passed
    // at the end with the one stored in room_master_table, and fails if they differ.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The NOT NULL and DEFAULT clauses here must agree with the column lists in
        // onValidateSchema, or a migrated database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryEntity` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `icon` TEXT NOT NULL, `podcastsCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PodcastInfo` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `subjects` TEXT NOT NULL, `logoUrl` TEXT NOT NULL, `episodesCount` INTEGER NOT NULL, `slug` TEXT, `website` TEXT, `followed` INTEGER NOT NULL, `followTime` INTEGER NOT NULL DEFAULT 0, `newEpisode` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeInfo` (`id` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `position` INTEGER NOT NULL, `favoriteTime` INTEGER NOT NULL DEFAULT 0, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` TEXT, `url` TEXT, `durationInSeconds` INTEGER, `publishDate` TEXT NOT NULL, `dateTs` INTEGER NOT NULL DEFAULT 0, `podcastId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the hash that later opens are checked against. This string and the one passed to
        // RoomOpenHelper must stay identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c3f1e0a9b7d4e2c8a6f1d3b0e9c7a52')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for a destructive migration. After the drop, createAllTables builds the tables
        // fresh, and every registered callback hears of it.
        _db.execSQL("DROP TABLE IF EXISTS `CategoryEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PodcastInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `EpisodeInfo`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a brand-new file, after createAllTables has built the tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the connection and sets up the invalidation tracker on it before user callbacks
        // run, so writes made in those callbacks are already tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrations touch the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // The tables are checked in this order: CategoryEntity, PodcastInfo, EpisodeInfo. The first
      // mismatch is returned, so a report names only one table even if later ones differ too. Each
      // Column gives the name, SQL type, whether it is NOT NULL, its primary key position (0 when
      // not part of the key) and its default value.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCategoryEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsCategoryEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryEntity.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryEntity.put("podcastsCount", new TableInfo.Column("podcastsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final RoomOpenHelper.ValidationResult _resultCategoryEntity = validate(_db, "CategoryEntity", _columnsCategoryEntity);
        if (!_resultCategoryEntity.isValid) {
          return _resultCategoryEntity;
        }
        final HashMap<String, TableInfo.Column> _columnsPodcastInfo = new HashMap<String, TableInfo.Column>(11);
        _columnsPodcastInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastInfo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastInfo.put("subjects", new TableInfo.Column("subjects", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastInfo.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastInfo.put("episodesCount", new TableInfo.Column("episodesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastInfo.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastInfo.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastInfo.put("followed", new TableInfo.Column("followed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "0" here must match DEFAULT 0 in the CREATE statement. For example, if a
        // migration adds followTime without a default, this table fails validation.
        _columnsPodcastInfo.put("followTime", new TableInfo.Column("followTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastInfo.put("newEpisode", new TableInfo.Column("newEpisode", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final RoomOpenHelper.ValidationResult _resultPodcastInfo = validate(_db, "PodcastInfo", _columnsPodcastInfo);
        if (!_resultPodcastInfo.isValid) {
          return _resultPodcastInfo;
        }
        final HashMap<String, TableInfo.Column> _columnsEpisodeInfo = new HashMap<String, TableInfo.Column>(12);
        // EpisodeInfo is keyed by a TEXT id; the other two tables use INTEGER ids.
        _columnsEpisodeInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("favoriteTime", new TableInfo.Column("favoriteTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("durationInSeconds", new TableInfo.Column("durationInSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("publishDate", new TableInfo.Column("publishDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("dateTs", new TableInfo.Column("dateTs", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("podcastId", new TableInfo.Column("podcastId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        return validate(_db, "EpisodeInfo", _columnsEpisodeInfo);
      }
    }, "5c3f1e0a9b7d4e2c8a6f1d3b0e9c7a52");
    // The file name comes from the builder's configuration. A null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the helper. The file is opened only when a
    // connection is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Compares the table as found in the database with the columns the entity declares.
   */
  private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String table,
      HashMap<String, TableInfo.Column> columns) {
    // The expected table has no foreign keys and no indices. TableInfo.equals compares those sets
    // as well, so a table on disk that has an index fails validation.
    final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    // Reads the table's real shape from SQLite. A table that does not exist reads as having no
    // columns, so it fails the comparison.
    final TableInfo _existing = TableInfo.read(_db, table);
    if (!_info.equals(_existing)) {
      // The message names the table and prints both the expected and found shapes. Room raises it
      // as the reason the check failed.
      return new RoomOpenHelper.ValidationResult(false, table + "(" + table + ").\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only the three named tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CategoryEntity","PodcastInfo","EpisodeInfo");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes run in one transaction, so they all apply or none do.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CategoryEntity`");
      _db.execSQL("DELETE FROM `PodcastInfo`");
      _db.execSQL("DELETE FROM `EpisodeInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletes into the main file,
      // and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is skipped while
      // an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CategoryDao getCategoryDao() {
    // Once the DAO exists, it is returned without taking the lock. The second null check inside
    // the lock stops two threads that both saw null from building two DAOs.
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public PodcastDao getPodcastDao() {
    if (_podcastDao != null) {
      return _podcastDao;
    } else {
      synchronized(this) {
        if(_podcastDao == null) {
          _podcastDao = new PodcastDao_Impl(this);
        }
        return _podcastDao;
      }
    }
  }

  @Override
  public EpisodeDao getEpisodeDao() {
    if (_episodeDao != null) {
      return _episodeDao;
    } else {
      synchronized(this) {
        if(_episodeDao == null) {
          _episodeDao = new EpisodeInfoDaoImpl(this);
        }
        return _episodeDao;
      }
    }
  }
}
