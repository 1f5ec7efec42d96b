/*
 * Stores and reads podcast rows in SQLite through Room: one insert, one follow update, a single
 * lookup, and three Flows that re-query when their tables change. Every read maps rows through
 * readPodcastInfo. The two single-podcast Flows share observeWithEpisodes, which pairs the podcast
 * row with its episodes from loadEpisodes inside one transaction. Writes run in their own
 * transaction and commit only after setTransactionSuccessful. Each query statement is taken from
 * Room's pool and released once its cursor or Flow is done with it.
 */
package il.co.belvirio.podcasts.room;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.podcasts.db.EpisodeInfo;
import app.podcasts.db.LongListConverter;
import app.podcasts.db.PodcastWithEpisodes;
import db.PodcastInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-style DAO for the PodcastInfo table, written by hand like EpisodeInfoDaoImpl. A podcast read
 * with its episodes takes them from EpisodeInfo by podcastId in a second query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PodcastDao_Impl implements PodcastDao {
  // Used both ways for subjects: toJson when binding and parseIdList when reading, so a stored
  // list reads back in the same format.
  private final LongListConverter converter = new LongListConverter();

  private final RoomDatabase database;

  // Built once with the database; its INSERT statement is reused by each insertPodcast call.
  private final EntityInsertionAdapter<PodcastInfo> insertionAdapter;

  // Compiled once and handed out by acquire; each user must release it so the next call can take
  // it.
  private final SharedSQLiteStatement updateFollowedStatement;

  public PodcastDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PodcastInfo>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row clashing with the new one on a unique key is deleted first, so
        // every column, followed, followTime and newEpisode included, takes the passed object's
        // values.
        return "INSERT OR REPLACE INTO `PodcastInfo` (`id`,`title`,`description`,`subjects`,`logoUrl`,`episodesCount`,`slug`,`website`,`followed`,`followTime`,`newEpisode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastInfo value) {
        // Indexes 1 to 11 follow the column list of the INSERT; a column added there needs its
        // bind here at the same position.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getDescription());
        stmt.bindString(4, converter.toJson(value.getSubjects()));
        stmt.bindString(5, value.getLogoUrl());
        stmt.bindLong(6, value.getEpisodesCount());
        // Only slug and website may be null; they bind SQL NULL, which readPodcastInfo turns back
        // into null.
        if (value.getSlug() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSlug());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWebsite());
        }
        // Booleans are stored as 1 or 0; readPodcastInfo reads any non-zero value as true.
        stmt.bindLong(9, value.getFollowed() ? 1 : 0);
        stmt.bindLong(10, value.getFollowTime());
        stmt.bindLong(11, value.getNewEpisode() ? 1 : 0);
      }
    };
    this.updateFollowedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Bind order is followed at 1, followTime at 2 and id at 3, matching updateFollowed.
        return "UPDATE PodcastInfo SET followed=?, followTime=? WHERE id=?";
      }
    };
  }

  @Override
  public long insertPodcast(final PodcastInfo podcastInfo) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id SQLite gives the inserted row; without setTransactionSuccessful before
      // endTransaction the insert would be rolled back.
      long _result = insertionAdapter.insertAndReturnId(podcastInfo);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Sets followed, as 1 or 0, and followTime together on one podcast.
   */
  @Override
  public void updateFollowed(final long podcastId, final long followTime, final boolean followed) {
    database.assertNotSuspendingTransaction();
    // Values are bound before the transaction opens, and the statement goes back to its owner in
    // the finally block after the transaction ends, even if the update throws.
    final SupportSQLiteStatement _stmt = updateFollowedStatement.acquire();
    _stmt.bindLong(1, followed ? 1 : 0);
    _stmt.bindLong(2, followTime);
    _stmt.bindLong(3, podcastId);
    database.beginTransaction();
    try {
      // An id with no row updates nothing and raises no error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateFollowedStatement.release(_stmt);
    }
  }

  @Override
  public PodcastInfo findPodcastInfo(final long podcastId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PodcastInfo WHERE id=?", 1);
    _statement.bindLong(1, podcastId);
    database.assertNotSuspendingTransaction();
    // Only the first row counts, and no matching id gives null; the cursor is closed before the
    // statement goes back to the pool.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? readPodcastInfo(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<PodcastWithEpisodes> observePodcast(final long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PodcastInfo WHERE id=?", 1);
    _statement.bindLong(1, id);
    // The statement stays bound for the Flow's whole life and is re-run on every table change;
    // observeWithEpisodes releases it.
    return observeWithEpisodes(_statement);
  }

  @Override
  public Flow<PodcastWithEpisodes> observePodcastBySlug(final String podcastSlug) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PodcastInfo WHERE slug=?", 1);
    // A null slug binds NULL, and slug=NULL is never true in SQL, so such a Flow only ever emits
    // null.
    if (podcastSlug == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, podcastSlug);
    }
    return observeWithEpisodes(_statement);
  }

  /**
   * Followed podcasts, most recently followed first: the list "my podcasts" shows.
   */
  @Override
  public Flow<List<PodcastInfo>> observeFollowedPodcasts() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PodcastInfo WHERE followed=1 ORDER BY followTime DESC", 0);
    // Re-queries on any PodcastInfo change, not only changes to followed rows. With no followed
    // podcast it emits an empty list; a row with followTime 200 comes before one with 100.
    return CoroutinesRoom.createFlow(database, false, new String[]{"PodcastInfo"}, new Callable<List<PodcastInfo>>() {
      @Override
      public List<PodcastInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<PodcastInfo> _result = new ArrayList<PodcastInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readPodcastInfo(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is shared by every run of call, so it is released only when the callable
        // itself is collected.
        _statement.release();
      }
    });
  }

  /**
   * The first podcast row of the statement with its episodes, or null while no row matches. It
   * re-runs when either table changes.
   */
  private Flow<PodcastWithEpisodes> observeWithEpisodes(final RoomSQLiteQuery _statement) {
    // The true flag and the explicit transaction make the podcast row and its episodes one
    // consistent read; listing EpisodeInfo makes an episode change re-emit too.
    return CoroutinesRoom.createFlow(database, true, new String[]{"EpisodeInfo","PodcastInfo"}, new Callable<PodcastWithEpisodes>() {
      @Override
      public PodcastWithEpisodes call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final PodcastWithEpisodes _result;
            // If several rows match, such as two with the same slug, all but the first are
            // ignored.
            if (_cursor.moveToFirst()) {
              final PodcastInfo _info = readPodcastInfo(_cursor);
              _result = new PodcastWithEpisodes(_info, loadEpisodes(_info.getId()));
            } else {
              _result = null;
            }
            // The transaction only reads, so marking it successful on both paths changes no data.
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The EpisodeInfo rows of one podcast, in table order.
   */
  private ArrayList<EpisodeInfo> loadEpisodes(final long podcastId) {
    // Called from observeWithEpisodes, it runs inside that transaction, so the episodes match the
    // podcast row just read.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT * FROM EpisodeInfo WHERE podcastId=?", 1);
    _stmt.bindLong(1, podcastId);
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // Column indexes are looked up once, before the loop, so a missing column throws here rather
      // than partway through the rows.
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
      // No episodes gives an empty list, never null.
      final ArrayList<EpisodeInfo> _result = new ArrayList<EpisodeInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Only duration, url and durationInSeconds are checked for NULL; favorite is stored as an
        // int and read as true when non-zero.
        _result.add(new EpisodeInfo(
            _cursor.getString(_cursorIndexOfId),
            _cursor.getInt(_cursorIndexOfFavorite) != 0,
            _cursor.getLong(_cursorIndexOfPosition),
            _cursor.getLong(_cursorIndexOfFavoriteTime),
            _cursor.getString(_cursorIndexOfName),
            _cursor.getString(_cursorIndexOfDescription),
            _cursor.isNull(_cursorIndexOfDuration) ? null : _cursor.getString(_cursorIndexOfDuration),
            _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl),
            _cursor.isNull(_cursorIndexOfDurationInSeconds) ? null : _cursor.getLong(_cursorIndexOfDurationInSeconds),
            _cursor.getString(_cursorIndexOfPublishDate),
            _cursor.getLong(_cursorIndexOfDateTs),
            _cursor.getLong(_cursorIndexOfPodcastId)));
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  /**
   * Maps the cursor's current row to a PodcastInfo; subjects is stored as a JSON list of ids.
   */
  private PodcastInfo readPodcastInfo(final Cursor _cursor) {
    // Reads whatever row the cursor sits on, so the caller must position it first. Indexes are
    // looked up on every call, which means once per row in observeFollowedPodcasts. Every column
    // must be in the result, or getColumnIndexOrThrow throws.
    final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
    final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
    return new PodcastInfo(
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")),
        converter.parseIdList(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "subjects"))),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "episodesCount")),
        _cursor.isNull(_cursorIndexOfSlug) ? null : _cursor.getString(_cursorIndexOfSlug),
        _cursor.isNull(_cursorIndexOfWebsite) ? null : _cursor.getString(_cursorIndexOfWebsite),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "followed")) != 0,
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "followTime")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "newEpisode")) != 0);
  }
}
