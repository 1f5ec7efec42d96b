/*
 * Stores, updates and reads podcast episode rows in the EpisodeInfo table through Room, and pairs
 * episodes with data from the PodcastInfo table. Inserts go through an insert-or-replace adapter,
 * position and favorite changes through two shared UPDATE statements, and deletes through a
 * statement built on each call. Every write method wraps its work in a database transaction that
 * commits only when nothing throws. Single-row reads return an EpisodeInfo built from the first
 * cursor row, or null. The two Flow reads run in two passes over one cursor: the first pass
 * collects podcast ids, loadPodcastLogos or loadPodcastInfo fills them in batches of at most 999,
 * and the second pass pairs each episode with the looked-up podcast data.
 */
package il.co.belvirio.podcasts.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.podcasts.db.EpisodeInfo;
import app.podcasts.db.EpisodeInfoWithLogo;
import app.podcasts.db.EpisodeWithPodcast;
import app.podcasts.db.LongListConverter;
import db.PodcastInfo;

import il.co.belvirio.podcasts.models.EpisodeInfoDef;
import il.co.belvirio.podcasts.models.base.IEpisode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Implements EpisodeDao against one RoomDatabase. Apart from the database handle and the helpers
 * built once in the constructor, it keeps no mutable state of its own, so each call works only
 * from its arguments and the tables.
 */
public final class EpisodeInfoDaoImpl implements EpisodeDao {
  /**
   * Parses the stored subjects text of a PodcastInfo row into an ArrayList of Long values;
   * loadPodcastInfo is its only user in this class.
   */
  public final LongListConverter converter = new LongListConverter();

  /**
   * Every query, statement and transaction in this class runs against this database, and the Flow
   * readers take their table-change notifications from it.
   */
  public final RoomDatabase database;

  /**
   * Writes a whole EpisodeInfo with INSERT OR REPLACE, so a row that conflicts on a unique key
   * replaces the stored row instead of making the insert fail.
   */
  public final EntityInsertionAdapter<EpisodeInfo> insertionAdapter;

  /**
   * Shared compiled UPDATE used only by savePosition, which must acquire it, bind, execute and
   * release it in that order.
   */
  public final SharedSQLiteStatement updatePositionStatement;

  /**
   * Shared compiled UPDATE used only by updateFavorite, with the same acquire, bind, execute and
   * release cycle as the position statement.
   */
  public final SharedSQLiteStatement updateFavoriteStatement;

  /**
   * Builds the insertion adapter and both shared statements once. None of them touches the
   * database until a method first uses it.
   */
  public EpisodeInfoDaoImpl(RoomDatabase database) {

    this.database = database;

      this.insertionAdapter = new EntityInsertionAdapter<EpisodeInfo>(database) {

        @Override
        public String createQuery() {
          // The twelve placeholders follow the column list, and bind below fills them in the same
          // order: index 1 is id and index 12 is podcastId.
          return "INSERT OR REPLACE INTO `EpisodeInfo` (`id`,`favorite`,`position`,`favoriteTime`,`name`,`description`,`duration`,`url`,`durationInSeconds`,`publishDate`,`dateTs`,`podcastId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        // Room calls this for each entity before it runs the insert. Every nullable field binds
        // SQL NULL when it is absent, so the column stores NULL rather than a text or number
        // value.
        @Override
        public void bind(final SupportSQLiteStatement statement, final EpisodeInfo entity) {

              if (entity.getId() == null) {
                statement.bindNull(1);
              } else {
                statement.bindString(1, entity.getId());
              }

              final int _tmp;
              // favorite is stored as 1 or 0. observeFavoriteEpisodes filters on favorite=1, so any other
              // stored truthy value would be read back as true but left out of that list.
              _tmp = entity.getFavorite() ? 1 : 0;
              statement.bindLong(2, _tmp);

              statement.bindLong(3, entity.getPosition());

              statement.bindLong(4, entity.getFavoriteTime());

              if (entity.getName() == null) {
                statement.bindNull(5);
              } else {
                statement.bindString(5, entity.getName());
              }

              if (entity.getDescription() == null) {
                statement.bindNull(6);
              } else {
                statement.bindString(6, entity.getDescription());
              }

              if (entity.getDuration() == null) {
                statement.bindNull(7);
              } else {
                statement.bindString(7, entity.getDuration());
              }

              if (entity.getUrl() == null) {
                statement.bindNull(8);
              } else {
                statement.bindString(8, entity.getUrl());
              }

              // durationInSeconds is a nullable Long, so an unknown duration stays NULL in the
              // table instead of being stored as 0.
              if (entity.getDurationInSeconds() == null) {
                statement.bindNull(9);
              } else {
                statement.bindLong(9, entity.getDurationInSeconds());
              }

              if (entity.getPublishDate() == null) {
                statement.bindNull(10);
              } else {
                statement.bindString(10, entity.getPublishDate());
              }

              // dateTs and podcastId are primitives and have no null branch. findNextEpisode and the
              // podcast loaders compare and join on these two columns.
              statement.bindLong(11, entity.getDateTs());

              statement.bindLong(12, entity.getPodcastId());
        }
      };
    this.updatePositionStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Bind order is position at index 1, then id at index 2, matching savePosition.
        final String _query = "UPDATE EpisodeInfo SET position=? WHERE id=?";
        return _query;
      }
    };
    this.updateFavoriteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Bind order is favorite at 1, favoriteTime at 2 and id at 3, matching updateFavorite.
        final String _query = "UPDATE EpisodeInfo SET favorite=?, favoriteTime=? WHERE id=?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one fully built row and returns the row id that SQLite reports. It throws
   * when called from inside a suspending Room transaction. When it runs nested in an outer
   * transaction, as it does from insertEpisode(IEpisode, long), its change commits only when that
   * outer transaction commits.
   */
  public long insertEpisode(final EpisodeInfo episode) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // insertAndReturnId binds the entity through bind above and runs the INSERT OR REPLACE. The
      // returned id is -1 when SQLite reports that no row was inserted.
      long _result = this.insertionAdapter.insertAndReturnId(episode);
      // If the insert throws, this line is skipped and the endTransaction call in finally rolls
      // the insert back.
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Sets position on the row whose id equals episodeId. An id with no matching row changes nothing.
   */
  @Override
  public void savePosition(final String episodeId, final long position) {
    this.database.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The finally block releases it after the
    // transaction ends, so it returns for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = this.updatePositionStatement.acquire();
    _stmt.bindLong(1, position);
    // A null episodeId binds NULL. In SQL, id=NULL is never true, so the update then changes no
    // row.
    if (episodeId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, episodeId);
    }
    this.database.beginTransaction();
    try {
      // The count of changed rows is discarded, so a caller cannot tell whether any episode
      // matched.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.updatePositionStatement.release(_stmt);
    }
  }

  /**
   * Sets favorite, as 1 or 0, and favoriteTime together on one episode. Setting favorite to true
   * makes the episode show up in observeFavoriteEpisodes, where it is ordered by favoriteTime.
   */
  @Override
  public void updateFavorite(final String episodeId, final long favoriteTime, final boolean favorite) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateFavoriteStatement.acquire();
    final int _tmp;
    // favorite becomes 1 for true and 0 for false. favoriteTime is written whether or not favorite
    // is set, so clearing the favorite with time 500 leaves favoriteTime at 500.
    _tmp = favorite ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    _stmt.bindLong(2, favoriteTime);
    // As in savePosition, a null id binds NULL and matches no row.
    if (episodeId == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, episodeId);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.updateFavoriteStatement.release(_stmt);
    }
  }

  /**
   * Emits the favorite episodes, each paired with its podcast's logo URL. It emits a new list
   * whenever either table changes.
   */
  @Override
  public kotlinx.coroutines.flow.Flow<List<EpisodeInfoWithLogo>> observeFavoriteEpisodes() {
    // Only rows storing exactly 1 in favorite are listed, newest favoriteTime first. Rows with
    // favoriteTime 300, 100 and 200 come out as 300, 200, 100. The query does not fix the order of
    // rows tied on favoriteTime.
    final String _sql = "SELECT * FROM EpisodeInfo WHERE favorite=1 ORDER BY favoriteTime DESC";
    // The query takes no bound arguments. The query object is kept for the life of the Flow and
    // released in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true flag runs each evaluation inside a transaction. The table list makes Room re-run
    // call() after any change to PodcastInfo or EpisodeInfo, so a changed logo URL triggers a new
    // emission just as a changed favorite does.
    return androidx.room.CoroutinesRoom.createFlow(database, true, new String[]{"PodcastInfo","EpisodeInfo"}, new Callable<List<EpisodeInfoWithLogo>>() {
      @Override
      public List<EpisodeInfoWithLogo> call() throws Exception {
        // The transaction makes the episode query and the logo lookups in loadPodcastLogos read
        // the same database state.
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            // Column indexes are looked up by name once per run. A missing column throws here
            // instead of giving -1.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfFavoriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteTime");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
            final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
            final int _cursorIndexOfDateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTs");
            final int _cursorIndexOfPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastId");
            // The keys are the podcast ids of the listed episodes, and their values start as null
            // until loadPodcastLogos fills them in. Duplicate ids collapse into one key, so ten
            // episodes from one podcast cause a single lookup.
            final LongSparseArray<String> _collectionLogoUrl = new LongSparseArray<String>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfPodcastId);
              _collectionLogoUrl.put(_tmpKey, null);
            }
            // Rewinds to before the first row so the second moveToNext loop starts again at row
            // one. Without this step the second loop would read nothing and the list would be
            // empty.
            _cursor.moveToPosition(-1);
            loadPodcastLogos(_collectionLogoUrl);
            // Sized to the cursor row count, because every row adds exactly one
            // EpisodeInfoWithLogo.
            final List<EpisodeInfoWithLogo> _result = new ArrayList<EpisodeInfoWithLogo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final EpisodeInfo _item_1;
              // The episode is left null only when all twelve columns are NULL. A row with any
              // non-null column becomes an EpisodeInfo.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfFavoriteTime) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfDurationInSeconds) && _cursor.isNull(_cursorIndexOfPublishDate) && _cursor.isNull(_cursorIndexOfDateTs) && _cursor.isNull(_cursorIndexOfPodcastId))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                final long _tmpFavoriteTime;
                _tmpFavoriteTime = _cursor.getLong(_cursorIndexOfFavoriteTime);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                  _tmpDuration = null;
                } else {
                  _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpUrl = null;
                } else {
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final Long _tmpDurationInSeconds;
                if (_cursor.isNull(_cursorIndexOfDurationInSeconds)) {
                  _tmpDurationInSeconds = null;
                } else {
                  _tmpDurationInSeconds = _cursor.getLong(_cursorIndexOfDurationInSeconds);
                }
                final String _tmpPublishDate;
                if (_cursor.isNull(_cursorIndexOfPublishDate)) {
                  _tmpPublishDate = null;
                } else {
                  _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
                }
                final long _tmpDateTs;
                _tmpDateTs = _cursor.getLong(_cursorIndexOfDateTs);
                final long _tmpPodcastId;
                _tmpPodcastId = _cursor.getLong(_cursorIndexOfPodcastId);
                _item_1 = new EpisodeInfo(_tmpId,_tmpFavorite,_tmpPosition,_tmpFavoriteTime,_tmpName,_tmpDescription,_tmpDuration,_tmpUrl,_tmpDurationInSeconds,_tmpPublishDate,_tmpDateTs,_tmpPodcastId);
              }  else  {
                _item_1 = null;
              }
              final String _tmpLogoUrl;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfPodcastId);
              // The logo is null when no PodcastInfo row has this id or when that row's logoUrl is
              // NULL. The episode is still added in both cases.
              _tmpLogoUrl = _collectionLogoUrl.get(_tmpKey_1);
              final EpisodeInfoWithLogo _item = new EpisodeInfoWithLogo(_item_1,_tmpLogoUrl);
              _result.add(_item);
            }
            // Each run builds a new list, so a later emission never changes a list that was
            // already emitted.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Releases the query object only when the Callable is finalized, because every re-run of
        // call() executes the same _statement.
        _statement.release();
      }
    });
  }

  /**
   * Looks up one row by id and returns it. It returns null when no row matches or when episodeId
   * is null, since id=NULL matches nothing. It opens no transaction of its own, so inside
   * insertEpisode(IEpisode, long) it reads within that caller's transaction.
   */
  public EpisodeInfo getEpisode(final String episodeId) {
    final String _sql = "SELECT * FROM EpisodeInfo WHERE id=?";
    // Reserves one bind slot. The finally block returns _statement to Room after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (episodeId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, episodeId);
    }
    this.database.assertNotSuspendingTransaction();
    // false uses the cursor as returned, without copying it. The cursor and the query are both
    // closed in finally, even when mapping throws.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfFavoriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteTime");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
      final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
      final int _cursorIndexOfDateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTs");
      final int _cursorIndexOfPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastId");
      final EpisodeInfo _result;
      // Only the first row is read. moveToFirst is false for an empty result, which leads to the
      // null branch.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        final long _tmpFavoriteTime;
        _tmpFavoriteTime = _cursor.getLong(_cursorIndexOfFavoriteTime);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final Long _tmpDurationInSeconds;
        if (_cursor.isNull(_cursorIndexOfDurationInSeconds)) {
          _tmpDurationInSeconds = null;
        } else {
          _tmpDurationInSeconds = _cursor.getLong(_cursorIndexOfDurationInSeconds);
        }
        final String _tmpPublishDate;
        if (_cursor.isNull(_cursorIndexOfPublishDate)) {
          _tmpPublishDate = null;
        } else {
          _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
        }
        final long _tmpDateTs;
        _tmpDateTs = _cursor.getLong(_cursorIndexOfDateTs);
        final long _tmpPodcastId;
        _tmpPodcastId = _cursor.getLong(_cursorIndexOfPodcastId);
        _result = new EpisodeInfo(_tmpId,_tmpFavorite,_tmpPosition,_tmpFavoriteTime,_tmpName,_tmpDescription,_tmpDuration,_tmpUrl,_tmpDurationInSeconds,_tmpPublishDate,_tmpDateTs,_tmpPodcastId);
      }  else  {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the episode of podcastId that follows fromEpisodeId in dateTs order, or null when
   * there is none.
   */
  @Override
  public EpisodeInfo findNextEpisode(final String fromEpisodeId, final long podcastId) {
    // The subquery finds the dateTs of fromEpisodeId, and the outer query picks the smallest
    // dateTs strictly greater than it within podcastId. With dateTs 10, 20, 20 and 30 and a start
    // episode at 20, the result is the row at 30, so an episode that shares the start's dateTs is
    // skipped. An unknown or null fromEpisodeId makes the subquery NULL, no value compares greater
    // than NULL, and the method returns null. The start episode does not have to belong to
    // podcastId.
    final String _sql = "SELECT * FROM EpisodeInfo WHERE podcastId=? AND dateTs > (SELECT dateTs FROM EpisodeInfo WHERE id=?) ORDER BY dateTs ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // podcastId fills the first placeholder and fromEpisodeId the second, in the order they appear
    // in the SQL.
    _statement.bindLong(_argIndex, podcastId);
    _argIndex = 2;
    if (fromEpisodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromEpisodeId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfFavoriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteTime");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
      final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
      final int _cursorIndexOfDateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTs");
      final int _cursorIndexOfPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastId");
      final EpisodeInfo _result;
      // LIMIT 1 leaves at most one row. No row means the start episode has the latest dateTs or
      // was not found, and null is returned.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        final long _tmpFavoriteTime;
        _tmpFavoriteTime = _cursor.getLong(_cursorIndexOfFavoriteTime);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final Long _tmpDurationInSeconds;
        if (_cursor.isNull(_cursorIndexOfDurationInSeconds)) {
          _tmpDurationInSeconds = null;
        } else {
          _tmpDurationInSeconds = _cursor.getLong(_cursorIndexOfDurationInSeconds);
        }
        final String _tmpPublishDate;
        if (_cursor.isNull(_cursorIndexOfPublishDate)) {
          _tmpPublishDate = null;
        } else {
          _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
        }
        final long _tmpDateTs;
        _tmpDateTs = _cursor.getLong(_cursorIndexOfDateTs);
        final long _tmpPodcastId;
        _tmpPodcastId = _cursor.getLong(_cursorIndexOfPodcastId);
        _result = new EpisodeInfo(_tmpId,_tmpFavorite,_tmpPosition,_tmpFavoriteTime,_tmpName,_tmpDescription,_tmpDuration,_tmpUrl,_tmpDurationInSeconds,_tmpPublishDate,_tmpDateTs,_tmpPodcastId);
      }  else  {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the podcast's episode with the lowest dateTs, or null
   * when the podcast has no episodes. Among rows tied on dateTs, the one returned is not fixed by
   * the query.
   */
  @Override
  public EpisodeInfo findFirstEpisode(final long podcastId) {
    final String _sql = "SELECT * FROM EpisodeInfo WHERE podcastId=? ORDER BY dateTs ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // podcastId is the only bound value. A podcast with no rows reaches the null branch below.
    _statement.bindLong(_argIndex, podcastId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfFavoriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteTime");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
      final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
      final int _cursorIndexOfDateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTs");
      final int _cursorIndexOfPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastId");
      final EpisodeInfo _result;
      // After the ascending sort by dateTs the first row is the earliest, so stored dateTs values
      // 30, 10 and 20 give the row at 10.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        final long _tmpFavoriteTime;
        _tmpFavoriteTime = _cursor.getLong(_cursorIndexOfFavoriteTime);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final Long _tmpDurationInSeconds;
        if (_cursor.isNull(_cursorIndexOfDurationInSeconds)) {
          _tmpDurationInSeconds = null;
        } else {
          _tmpDurationInSeconds = _cursor.getLong(_cursorIndexOfDurationInSeconds);
        }
        final String _tmpPublishDate;
        if (_cursor.isNull(_cursorIndexOfPublishDate)) {
          _tmpPublishDate = null;
        } else {
          _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
        }
        final long _tmpDateTs;
        _tmpDateTs = _cursor.getLong(_cursorIndexOfDateTs);
        final long _tmpPodcastId;
        _tmpPodcastId = _cursor.getLong(_cursorIndexOfPodcastId);
        _result = new EpisodeInfo(_tmpId,_tmpFavorite,_tmpPosition,_tmpFavoriteTime,_tmpName,_tmpDescription,_tmpDuration,_tmpUrl,_tmpDurationInSeconds,_tmpPublishDate,_tmpDateTs,_tmpPodcastId);
      }  else  {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits the episode with this id together with its full PodcastInfo, and emits again whenever
   * either table changes. It emits null while no row has that id. The query object lives as long
   * as the Flow and is released in finalize.
   */
  @Override
  public kotlinx.coroutines.flow.Flow<EpisodeWithPodcast> observeEpisodeWithPodcast(final String episodeId) {
    final String _sql = "SELECT * FROM EpisodeInfo WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    // As in observeFavoriteEpisodes, each evaluation runs in a transaction and re-runs after
    // changes to PodcastInfo or EpisodeInfo.
    return androidx.room.CoroutinesRoom.createFlow(database, true, new String[]{"PodcastInfo","EpisodeInfo"}, new Callable<EpisodeWithPodcast>() {
      @Override
      public EpisodeWithPodcast call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfFavoriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteTime");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
            final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
            final int _cursorIndexOfDateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTs");
            final int _cursorIndexOfPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastId");
            // Collects the podcastId of every row, although only the first row is used below.
            // loadPodcastInfo then replaces each null value with the matching PodcastInfo.
            final LongSparseArray<PodcastInfo> _collectionPodcast = new LongSparseArray<PodcastInfo>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfPodcastId);
              _collectionPodcast.put(_tmpKey, null);
            }
            // Rewinds the cursor after the collecting loop so moveToFirst below reads the first
            // row again.
            _cursor.moveToPosition(-1);
            loadPodcastInfo(_collectionPodcast);
            final EpisodeWithPodcast _result;
            // Only the first row becomes the result. With no rows, the Flow emits null rather than
            // an EpisodeWithPodcast.
            if(_cursor.moveToFirst()) {
              final EpisodeInfo _item_1;
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfFavoriteTime) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfDurationInSeconds) && _cursor.isNull(_cursorIndexOfPublishDate) && _cursor.isNull(_cursorIndexOfDateTs) && _cursor.isNull(_cursorIndexOfPodcastId))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                final long _tmpFavoriteTime;
                _tmpFavoriteTime = _cursor.getLong(_cursorIndexOfFavoriteTime);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                  _tmpDuration = null;
                } else {
                  _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpUrl = null;
                } else {
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final Long _tmpDurationInSeconds;
                if (_cursor.isNull(_cursorIndexOfDurationInSeconds)) {
                  _tmpDurationInSeconds = null;
                } else {
                  _tmpDurationInSeconds = _cursor.getLong(_cursorIndexOfDurationInSeconds);
                }
                final String _tmpPublishDate;
                if (_cursor.isNull(_cursorIndexOfPublishDate)) {
                  _tmpPublishDate = null;
                } else {
                  _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
                }
                final long _tmpDateTs;
                _tmpDateTs = _cursor.getLong(_cursorIndexOfDateTs);
                final long _tmpPodcastId;
                _tmpPodcastId = _cursor.getLong(_cursorIndexOfPodcastId);
                _item_1 = new EpisodeInfo(_tmpId,_tmpFavorite,_tmpPosition,_tmpFavoriteTime,_tmpName,_tmpDescription,_tmpDuration,_tmpUrl,_tmpDurationInSeconds,_tmpPublishDate,_tmpDateTs,_tmpPodcastId);
              }  else  {
                _item_1 = null;
              }
              final PodcastInfo _item;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfPodcastId);
              // This is null when no PodcastInfo row has the episode's podcastId. The episode is
              // still returned, paired with a null podcast.
              _item = _collectionPodcast.get(_tmpKey_1);
              _result = new EpisodeWithPodcast(_item_1,_item);
            }  else  {
              _result = null;
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Releases the bound query only when the Callable is finalized, because each re-run reuses
        // it with the same episodeId.
        _statement.release();
      }
    });
  }

  /**
   * Upserts one episode for podcastId. getEpisode and the insert run in one transaction, so the
   * lookup and the write commit or roll back together. The transaction nested in
   * insertEpisode(EpisodeInfo) commits only when this outer one does.
   */
  @Override
  public void insertEpisode(final IEpisode item, final long podcastId) {
    this.database.beginTransaction();
    try {
      // Keep the stored state of an already known episode, start from defaults otherwise
      final EpisodeInfo existing = getEpisode(item.getId());
      if (existing == null) {
        insertEpisode(new EpisodeInfo(item, new EpisodeInfoDef(), podcastId));
      } else {
        insertEpisode(new EpisodeInfo(item, existing, podcastId));
      }
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Runs the default replaceEpisodes body of the EpisodeDao interface, reached through
   * DefaultImpls with this instance as the DAO, inside one transaction. Every write it makes
   * through this DAO commits together, or all of them roll back if it throws.
   */
  @Override
  public void replaceEpisodes(final List<? extends IEpisode> episodes, final long podcastId) {
    this.database.beginTransaction();
    try {
      EpisodeDao.DefaultImpls.replaceEpisodes(this, episodes, podcastId);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Deletes the episodes of podcastId whose id is not in keepIds and leaves other podcasts' rows
   * alone.
   */
  @Override
  public void deleteEpisodesNotIn(final long podcastId, final List<String> keepIds) {
    this.database.assertNotSuspendingTransaction();
    // The SQL is rebuilt on each call because the number of placeholders depends on keepIds. For
    // keepIds a and b it reads DELETE FROM EpisodeInfo WHERE podcastId=? AND id NOT IN (?,?).
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM EpisodeInfo WHERE podcastId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND id NOT IN (");
    // An empty keepIds adds no placeholders. SQLite accepts the empty list and NOT IN () is true
    // for every row, so all episodes of podcastId are deleted. A null keepIds throws here.
    StringUtil.appendPlaceholders(_stringBuilder, keepIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A new statement is compiled on each call instead of a SharedSQLiteStatement, because the SQL
    // text changes with the list size.
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    // podcastId takes index 1, so the ids start at index 2. Three ids fill indexes 2, 3 and 4.
    _stmt.bindLong(1, podcastId);
    int _argIndex = 2;
    for (String _item : keepIds) {
      // A null entry binds NULL. Under SQL rules, id NOT IN a list that holds NULL is never true,
      // so one null entry makes the statement delete nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    this.database.beginTransaction();
    try {
      // The changed-row count is discarded. Only rows matching podcastId can be removed, because
      // podcastId is part of the WHERE clause.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Fills resultMap in place. Each key is a PodcastInfo id, and its value becomes the matching
   * PodcastInfo, or stays unchanged when no row has that id. observeEpisodeWithPodcast passes keys
   * whose values are all null.
   */
  public final void loadPodcastInfo(final LongSparseArray<PodcastInfo> resultMap) {
    // An empty map needs no query and would otherwise produce an empty IN list.
    if (resultMap.isEmpty()) {
      return;
    }
    // Load in batches of at most 999 bound parameters
    if (resultMap.size() > 999) {
      // Splits the keys into chunks of 999 and loads each chunk with a recursive call, so 2100
      // keys give chunks of 999, 999 and 102. No chunk exceeds 999, so the recursive call always
      // takes the query branch.
      LongSparseArray<PodcastInfo> tmpCollection = new LongSparseArray<PodcastInfo>(999);
      int tmpIndex = 0;
      int mapIndex = 0;
      final int limit = resultMap.size();
      while (mapIndex < limit) {
        tmpCollection.put(resultMap.keyAt(mapIndex), null);
        mapIndex++;
        tmpIndex++;
        if (tmpIndex == 999) {
          loadPodcastInfo(tmpCollection);
          // putAll copies the loaded values from the chunk back into resultMap under the same
          // keys. A new chunk is then started.
          resultMap.putAll(tmpCollection);
          tmpCollection = new LongSparseArray<PodcastInfo>(999);
          tmpIndex = 0;
        }
      }
      // Loads the last partial chunk. When the key count is an exact multiple of 999, tmpIndex is
      // 0 here and nothing more is loaded.
      if (tmpIndex > 0) {
        loadPodcastInfo(tmpCollection);
        resultMap.putAll(tmpCollection);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Naming the columns fixes their positions in the result instead of relying on the table's
    // declared column order.
    _stringBuilder.append("SELECT `id`,`title`,`description`,`subjects`,`logoUrl`,`episodesCount`,`slug`,`website`,`followed`,`followTime`,`newEpisode` FROM `PodcastInfo` WHERE `id` IN (");
    final int _inputSize = resultMap.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per key, bound in the map's key order starting at index 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < resultMap.size(); i++) {
      final long _item = resultMap.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // getColumnIndex returns -1 instead of throwing. Without an id column no row can be matched
      // to a key, so the map is left unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSubjects = CursorUtil.getColumnIndexOrThrow(_cursor, "subjects");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodesCount");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
      final int _cursorIndexOfFollowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "followTime");
      final int _cursorIndexOfNewEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "newEpisode");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose id is not a requested key are skipped. Keys with no matching row keep their
        // null value.
        if (resultMap.containsKey(_tmpKey)) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId_1);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfSubjects)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfSubjects);
          }
          final ArrayList<Long> _tmpSubjects;
          // A NULL subjects column is passed to parseIdList as null.
          _tmpSubjects = converter.parseIdList(_tmp);
          final String _tmpLogoUrl;
          if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
            _tmpLogoUrl = null;
          } else {
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
          }
          final int _tmpEpisodesCount;
          _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfEpisodesCount);
          final String _tmpSlug;
          if (_cursor.isNull(_cursorIndexOfSlug)) {
            _tmpSlug = null;
          } else {
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
          }
          final String _tmpWebsite;
          if (_cursor.isNull(_cursorIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
          }
          final boolean _tmpFollowed;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfFollowed);
          // followed and newEpisode are read as booleans, where any nonzero stored value is true.
          _tmpFollowed = _tmp_1 != 0;
          final long _tmpFollowTime;
          _tmpFollowTime = _cursor.getLong(_cursorIndexOfFollowTime);
          final boolean _tmpNewEpisode;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfNewEpisode);
          _tmpNewEpisode = _tmp_2 != 0;
          final PodcastInfo _item_1 = new PodcastInfo(_tmpId,_tmpTitle,_tmpDescription,_tmpSubjects,_tmpLogoUrl,_tmpEpisodesCount,_tmpSlug,_tmpWebsite,_tmpFollowed,_tmpFollowTime,_tmpNewEpisode);
          resultMap.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Uses the same batching and fill-in-place as loadPodcastInfo but fetches only logoUrl, so each
   * key ends up mapped to its podcast's logo URL, or stays null when no row has that id.
   */
  public final void loadPodcastLogos(final LongSparseArray<String> resultMap) {
    if (resultMap.isEmpty()) {
      return;
    }
    // Load in batches of at most 999 bound parameters
    if (resultMap.size() > 999) {
      LongSparseArray<String> tmpCollection = new LongSparseArray<String>(999);
      int tmpIndex = 0;
      int mapIndex = 0;
      final int limit = resultMap.size();
      while (mapIndex < limit) {
        tmpCollection.put(resultMap.keyAt(mapIndex), null);
        mapIndex++;
        tmpIndex++;
        if (tmpIndex == 999) {
          loadPodcastLogos(tmpCollection);
          resultMap.putAll(tmpCollection);
          tmpCollection = new LongSparseArray<String>(999);
          tmpIndex = 0;
        }
      }
      if (tmpIndex > 0) {
        loadPodcastLogos(tmpCollection);
        resultMap.putAll(tmpCollection);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // logoUrl is listed first so it sits at column 0, and id is listed second so it sits at column
    // 1.
    _stringBuilder.append("SELECT `logoUrl`,`id` FROM `PodcastInfo` WHERE `id` IN (");
    final int _inputSize = resultMap.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < resultMap.size(); i++) {
      final long _item = resultMap.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed at 0 because logoUrl is the first column in the SELECT list. Reordering that list
      // would require changing this index.
      final int _cursorIndexOfLogoUrl = 0;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (resultMap.containsKey(_tmpKey)) {
          final String _tmpLogoUrl;
          if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
            _tmpLogoUrl = null;
          } else {
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
          }
          // A NULL logoUrl is stored as null, the same value a podcast with no row keeps, so
          // callers cannot tell the two cases apart.
          resultMap.put(_tmpKey, _tmpLogoUrl);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
