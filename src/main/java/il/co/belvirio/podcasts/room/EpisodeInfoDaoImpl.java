package il.co.belvirio.podcasts.room;

import a3.f_2;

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

import q.e_2;

import x2.o_2;
import x2.s_2;
import x2.u_2;

import z2.b_2;
import z2.c_2;
import z2.d_2;

/**
 * Room-style DAO for the EpisodeInfo table. Reads that also need podcast data fill it from
 * PodcastInfo by podcastId in a second query, through loadPodcastInfo or loadPodcastLogos.
 */
public final class EpisodeInfoDaoImpl implements EpisodeDao {
  public final LongListConverter converter = new LongListConverter();

  public final RoomDatabase database;

  public final o_2<EpisodeInfo> insertionAdapter;

  public final u_2 updatePositionStatement;

  public final u_2 updateFavoriteStatement;

  public EpisodeInfoDaoImpl(RoomDatabase database) {

    this.database = database;

      this.insertionAdapter = new o_2<EpisodeInfo>(database) {

        @Override
        public String b() {
          // Placeholder order here must match the bind indices 1 to 12 in d() below. Moving a
          // column in this list without renumbering the binds writes values into the wrong
          // columns. OR REPLACE means a row that clashes on a key is replaced as a whole, so every
          // column is rewritten from the entity.
          return "INSERT OR REPLACE INTO `EpisodeInfo` (`id`,`favorite`,`position`,`favoriteTime`,`name`,`description`,`duration`,`url`,`durationInSeconds`,`publishDate`,`dateTs`,`podcastId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void d(final f_2 statement, final EpisodeInfo entity) {

              if (entity.id == null) {
                statement.z(1);
              } else {
                statement.r(1, entity.id);
              }

              final int _tmp;
              // favorite is stored as 1 or 0. observeEpisodes filters on favorite=1, so any other
              // stored truthy value would be read back as true but left out of that list.
              _tmp = entity.favorite ? 1 : 0;
              statement.T(2, _tmp);

              statement.T(3, entity.position);

              statement.T(4, entity.favoriteTime);

              if (entity.name == null) {
                statement.z(5);
              } else {
                statement.r(5, entity.name);
              }

              if (entity.description == null) {
                statement.z(6);
              } else {
                statement.r(6, entity.description);
              }

              if (entity.duration == null) {
                statement.z(7);
              } else {
                statement.r(7, entity.duration);
              }

              if (entity.url == null) {
                statement.z(8);
              } else {
                statement.r(8, entity.url);
              }

              if (entity.durationInSeconds == null) {
                statement.z(9);
              } else {
                statement.T(9, entity.durationInSeconds);
              }

              if (entity.publishDate == null) {
                statement.z(10);
              } else {
                statement.r(10, entity.publishDate);
              }

              // dateTs and podcastId are primitives and have no null branch. findEpisode and the
              // podcast loaders compare and join on these two columns.
              statement.T(11, entity.dateTs);

              statement.T(12, entity.podcastId);
        }
      };
    this.updatePositionStatement = new u_2(database) {
      @Override
      public String b() {
        // Bind order is position at index 1, then id at index 2, matching deleteEpisodes.
        final String _query = "UPDATE EpisodeInfo SET position=? WHERE id=?";
        return _query;
      }
    };
    this.updateFavoriteStatement = new u_2(database) {
      @Override
      public String b() {
        // Bind order is favorite at 1, favoriteTime at 2 and id at 3, matching updateDownloaded.
        final String _query = "UPDATE EpisodeInfo SET favorite=?, favoriteTime=? WHERE id=?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one full row. The finally block runs even when the insert throws, so the
   * calls placed there are never skipped.
   */
  public long insertEpisode(final EpisodeInfo episode) {
    this.database.b();
    this.database.a();
    this.database.h();
    try {
      long _result = this.insertionAdapter.f(episode);
      this.database.m();
      return _result;
    } finally {
      this.database.i();
    }
  }

  /**
   * Despite its name, this only sets position on the row whose id equals episodeId. No row is
   * removed. An id with no matching row changes nothing.
   */
  @Override
  public void deleteEpisodes(final String episodeId, final long position) {
    this.database.b();
    final f_2 _stmt = this.updatePositionStatement.a();
    _stmt.T(1, position);
    if (episodeId == null) {
      _stmt.z(2);
    } else {
      _stmt.r(2, episodeId);
    }
    this.database.a();
    this.database.h();
    try {
      _stmt.u();
      this.database.m();
    } finally {
      this.database.i();
      if (_stmt == this.updatePositionStatement.c) {
        this.updatePositionStatement.a.set(false);
      }
    }
  }

  /**
   * Sets favorite, as 1 or 0, and favoriteTime together on one episode. Setting favorite to true
   * makes the episode show up in observeEpisodes, where it is ordered by favoriteTime.
   */
  @Override
  public void updateDownloaded(final String episodeId, final long favoriteTime, final boolean favorite) {
    this.database.b();
    final f_2 _stmt = this.updateFavoriteStatement.a();
    final int _tmp;
    _tmp = favorite ? 1 : 0;
    _stmt.T(1, _tmp);
    _stmt.T(2, favoriteTime);
    if (episodeId == null) {
      _stmt.z(3);
    } else {
      _stmt.r(3, episodeId);
    }
    this.database.a();
    this.database.h();
    try {
      _stmt.u();
      this.database.m();
    } finally {
      this.database.i();
      if (_stmt == this.updateFavoriteStatement.c) {
        this.updateFavoriteStatement.a.set(false);
      }
    }
  }

  /**
   * Favourite episodes, highest favoriteTime first, each paired with its podcast's logoUrl. The
   * statement is built once and reused on every re-run of call().
   */
  @Override
  public kf.b_2<List<EpisodeInfoWithLogo>> observeEpisodes() {
    final String _sql = "SELECT * FROM EpisodeInfo WHERE favorite=1 ORDER BY favoriteTime DESC";
    final s_2 _statement = s_2.j(_sql, 0);
    // Both tables are listed because the result reads from both. A change to a podcast's logo as
    // well as to an episode should produce a new list.
    return androidx.room.a_2.a(database, true, new String[]{"PodcastInfo","EpisodeInfo"}, new Callable<List<EpisodeInfoWithLogo>>() {
      @Override
      public List<EpisodeInfoWithLogo> call() throws Exception {
        database.a();
        database.h();
        try {
          final Cursor _cursor = c_2.c(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = b_2.b(_cursor, "id");
            final int _cursorIndexOfFavorite = b_2.b(_cursor, "favorite");
            final int _cursorIndexOfPosition = b_2.b(_cursor, "position");
            final int _cursorIndexOfFavoriteTime = b_2.b(_cursor, "favoriteTime");
            final int _cursorIndexOfName = b_2.b(_cursor, "name");
            final int _cursorIndexOfDescription = b_2.b(_cursor, "description");
            final int _cursorIndexOfDuration = b_2.b(_cursor, "duration");
            final int _cursorIndexOfUrl = b_2.b(_cursor, "url");
            final int _cursorIndexOfDurationInSeconds = b_2.b(_cursor, "durationInSeconds");
            final int _cursorIndexOfPublishDate = b_2.b(_cursor, "publishDate");
            final int _cursorIndexOfDateTs = b_2.b(_cursor, "dateTs");
            final int _cursorIndexOfPodcastId = b_2.b(_cursor, "podcastId");
            final e_2<String> _collectionLogoUrl = new e_2<String>();
            // First pass reads only podcastId from every row, so all logos can be fetched in one
            // query before any row is mapped. Duplicate podcastIds share one key.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfPodcastId);
              _collectionLogoUrl.m(_tmpKey, null);
            }
            // Rewinds to before the first row so the moveToNext loop below starts at row 0 again.
            // Without it, the second pass would see no rows.
            _cursor.moveToPosition(-1);
            loadPodcastLogos(_collectionLogoUrl);
            final List<EpisodeInfoWithLogo> _result = new ArrayList<EpisodeInfoWithLogo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final EpisodeInfo _item_1;
              // An EpisodeInfo is built unless every column of the row is null. In that case the
              // entry still gets a logo but carries a null episode.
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
              // The logo is looked up by the same podcastId that was collected in the first pass.
              // An episode whose podcast has no PodcastInfo row gets whatever the loader left for
              // that key.
              _tmpLogoUrl = _collectionLogoUrl.g(_tmpKey_1);
              final EpisodeInfoWithLogo _item = new EpisodeInfoWithLogo(_item_1,_tmpLogoUrl);
              _result.add(_item);
            }
            database.m();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.i();
        }
      }

      // The statement outlives each call() because every re-run reuses it. Its last call is
      // therefore made only when this callable is finalized, not in call's finally blocks.
      @Override
      public void finalize() {
        _statement.l();
      }
    });
  }

  /**
   * Looks up a single episode by id. It returns null when no row matches, and
   * insertEpisode(IEpisode, long) relies on that to pick defaults.
   */
  public EpisodeInfo getEpisode(final String episodeId) {
    final String _sql = "SELECT * FROM EpisodeInfo WHERE id=?";
    final s_2 _statement = s_2.j(_sql, 1);
    if (episodeId == null) {
      _statement.z(1);
    } else {
      _statement.r(1, episodeId);
    }
    this.database.b();
    final Cursor _cursor = c_2.c(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.b(_cursor, "id");
      final int _cursorIndexOfFavorite = b_2.b(_cursor, "favorite");
      final int _cursorIndexOfPosition = b_2.b(_cursor, "position");
      final int _cursorIndexOfFavoriteTime = b_2.b(_cursor, "favoriteTime");
      final int _cursorIndexOfName = b_2.b(_cursor, "name");
      final int _cursorIndexOfDescription = b_2.b(_cursor, "description");
      final int _cursorIndexOfDuration = b_2.b(_cursor, "duration");
      final int _cursorIndexOfUrl = b_2.b(_cursor, "url");
      final int _cursorIndexOfDurationInSeconds = b_2.b(_cursor, "durationInSeconds");
      final int _cursorIndexOfPublishDate = b_2.b(_cursor, "publishDate");
      final int _cursorIndexOfDateTs = b_2.b(_cursor, "dateTs");
      final int _cursorIndexOfPodcastId = b_2.b(_cursor, "podcastId");
      final EpisodeInfo _result;
      // Only the first row is read. Any further rows with the same id would be ignored.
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
      _statement.l();
    }
  }

  /**
   * Returns the next episode of the podcast after fromEpisodeId, ordered by dateTs, or null.
   */
  @Override
  public EpisodeInfo findEpisode(final String fromEpisodeId, final long podcastId) {
    // If fromEpisodeId has no row, the subquery yields NULL. dateTs > NULL is never true, so the
    // result is null rather than the first episode. Because the comparison is strict, an episode
    // with the same dateTs as the starting one is skipped. For example, with dateTs 100, 200, 200
    // and 300 and a start at the first 200, the result is the row at 300.
    final String _sql = "SELECT * FROM EpisodeInfo WHERE podcastId=? AND dateTs > (SELECT dateTs FROM EpisodeInfo WHERE id=?) ORDER BY dateTs ASC LIMIT 1";
    final s_2 _statement = s_2.j(_sql, 2);
    int _argIndex = 1;
    _statement.T(_argIndex, podcastId);
    _argIndex = 2;
    if (fromEpisodeId == null) {
      _statement.z(_argIndex);
    } else {
      _statement.r(_argIndex, fromEpisodeId);
    }
    this.database.b();
    final Cursor _cursor = c_2.c(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.b(_cursor, "id");
      final int _cursorIndexOfFavorite = b_2.b(_cursor, "favorite");
      final int _cursorIndexOfPosition = b_2.b(_cursor, "position");
      final int _cursorIndexOfFavoriteTime = b_2.b(_cursor, "favoriteTime");
      final int _cursorIndexOfName = b_2.b(_cursor, "name");
      final int _cursorIndexOfDescription = b_2.b(_cursor, "description");
      final int _cursorIndexOfDuration = b_2.b(_cursor, "duration");
      final int _cursorIndexOfUrl = b_2.b(_cursor, "url");
      final int _cursorIndexOfDurationInSeconds = b_2.b(_cursor, "durationInSeconds");
      final int _cursorIndexOfPublishDate = b_2.b(_cursor, "publishDate");
      final int _cursorIndexOfDateTs = b_2.b(_cursor, "dateTs");
      final int _cursorIndexOfPodcastId = b_2.b(_cursor, "podcastId");
      final EpisodeInfo _result;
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
      _statement.l();
    }
  }

  /**
   * Despite the parameter name, this returns the podcast's episode with the lowest dateTs, or null
   * when the podcast has no episodes. Among rows tied on dateTs, the one returned is not fixed by
   * the query.
   */
  @Override
  public EpisodeInfo findEpisodeById(final long podcastId) {
    final String _sql = "SELECT * FROM EpisodeInfo WHERE podcastId=? ORDER BY dateTs ASC LIMIT 1";
    final s_2 _statement = s_2.j(_sql, 1);
    int _argIndex = 1;
    _statement.T(_argIndex, podcastId);
    this.database.b();
    final Cursor _cursor = c_2.c(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.b(_cursor, "id");
      final int _cursorIndexOfFavorite = b_2.b(_cursor, "favorite");
      final int _cursorIndexOfPosition = b_2.b(_cursor, "position");
      final int _cursorIndexOfFavoriteTime = b_2.b(_cursor, "favoriteTime");
      final int _cursorIndexOfName = b_2.b(_cursor, "name");
      final int _cursorIndexOfDescription = b_2.b(_cursor, "description");
      final int _cursorIndexOfDuration = b_2.b(_cursor, "duration");
      final int _cursorIndexOfUrl = b_2.b(_cursor, "url");
      final int _cursorIndexOfDurationInSeconds = b_2.b(_cursor, "durationInSeconds");
      final int _cursorIndexOfPublishDate = b_2.b(_cursor, "publishDate");
      final int _cursorIndexOfDateTs = b_2.b(_cursor, "dateTs");
      final int _cursorIndexOfPodcastId = b_2.b(_cursor, "podcastId");
      final EpisodeInfo _result;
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
      _statement.l();
    }
  }

  /**
   * Watches one episode by id together with its full PodcastInfo. It yields null while no row
   * matches, and re-runs when either table changes.
   */
  @Override
  public kf.b_2<EpisodeWithPodcast> observeEpisodesByPodcast(final String episodeId) {
    final String _sql = "SELECT * FROM EpisodeInfo WHERE id=?";
    final s_2 _statement = s_2.j(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.z(_argIndex);
    } else {
      _statement.r(_argIndex, episodeId);
    }
    return androidx.room.a_2.a(database, true, new String[]{"PodcastInfo","EpisodeInfo"}, new Callable<EpisodeWithPodcast>() {
      @Override
      public EpisodeWithPodcast call() throws Exception {
        database.a();
        database.h();
        try {
          final Cursor _cursor = c_2.c(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = b_2.b(_cursor, "id");
            final int _cursorIndexOfFavorite = b_2.b(_cursor, "favorite");
            final int _cursorIndexOfPosition = b_2.b(_cursor, "position");
            final int _cursorIndexOfFavoriteTime = b_2.b(_cursor, "favoriteTime");
            final int _cursorIndexOfName = b_2.b(_cursor, "name");
            final int _cursorIndexOfDescription = b_2.b(_cursor, "description");
            final int _cursorIndexOfDuration = b_2.b(_cursor, "duration");
            final int _cursorIndexOfUrl = b_2.b(_cursor, "url");
            final int _cursorIndexOfDurationInSeconds = b_2.b(_cursor, "durationInSeconds");
            final int _cursorIndexOfPublishDate = b_2.b(_cursor, "publishDate");
            final int _cursorIndexOfDateTs = b_2.b(_cursor, "dateTs");
            final int _cursorIndexOfPodcastId = b_2.b(_cursor, "podcastId");
            final e_2<PodcastInfo> _collectionPodcast = new e_2<PodcastInfo>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfPodcastId);
              _collectionPodcast.m(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            loadPodcastInfo(_collectionPodcast);
            final EpisodeWithPodcast _result;
            // Only the first row is used. The first pass above still scans all rows for
            // podcastIds, which is at most one key for a single id.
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
              _item = _collectionPodcast.g(_tmpKey_1);
              _result = new EpisodeWithPodcast(_item_1,_item);
            }  else  {
              _result = null;
            }
            database.m();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.i();
        }
      }

      @Override
      public void finalize() {
        _statement.l();
      }
    });
  }

  /**
   * The read and the write sit inside one try, so the existing row cannot change between them. A
   * known episode keeps its stored state, such as favorite and position. A new one starts from
   * EpisodeInfoDef.
   */
  @Override
  public void insertEpisode(final IEpisode item, final long podcastId) {
    this.database.a();
    this.database.h();
    try {
      // Keep the stored state of an already known episode, start from defaults otherwise
      final EpisodeInfo existing = getEpisode(item.getId());
      if (existing == null) {
        insertEpisode(new EpisodeInfo(item, new EpisodeInfoDef(), podcastId));
      } else {
        insertEpisode(new EpisodeInfo(item, existing, podcastId));
      }
      this.database.m();
    } finally {
      this.database.i();
    }
  }

  /**
   * The interface's default body runs inside this try, so the call in finally runs even if that
   * body throws partway.
   */
  @Override
  public void replaceEpisodes(final List<? extends IEpisode> episodes, final long podcastId) {
    this.database.a();
    this.database.h();
    try {
      EpisodeDao.DefaultImpls.replaceEpisodes(this, episodes, podcastId);
      this.database.m();
    } finally {
      this.database.i();
    }
  }

  /**
   * Deletes every episode of podcastId whose id is not in keepIds. Rows of other podcasts are
   * never touched.
   */
  public void deleteEpisodesExcept(final long podcastId, final List<String> keepIds) {
    this.database.b();
    // The SQL is rebuilt on each call because the number of placeholders depends on
    // keepIds.size(), so it cannot be one fixed cached statement.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM EpisodeInfo WHERE podcastId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND id NOT IN (");
    d_2.a(_stringBuilder, keepIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final f_2 _stmt = this.database.c(_sql);
    _stmt.T(1, podcastId);
    // podcastId takes index 1, so list items start at 2. For keepIds of size 3, the items go to
    // indices 2, 3 and 4, and the statement has 4 parameters in all.
    int _argIndex = 2;
    for (String _item : keepIds) {
      if (_item == null) {
        _stmt.z(_argIndex);
      } else {
        _stmt.r(_argIndex, _item);
      }
      _argIndex ++;
    }
    this.database.a();
    this.database.h();
    try {
      _stmt.u();
      this.database.m();
    } finally {
      this.database.i();
    }
  }

  /**
   * Fills resultMap, keyed by podcast id, with the PodcastInfo rows whose id is among its keys.
   * Keys with no matching row are not written.
   */
  public final void loadPodcastInfo(final e_2<PodcastInfo> resultMap) {
    if (resultMap.i()) {
      return;
    }
    // Load in batches of at most 999 bound parameters
    if (resultMap.p() > 999) {
      // With 2,500 keys this builds and loads chunks of 999, 999 and 502. Each chunk is then
      // merged back into resultMap.
      e_2<PodcastInfo> tmpCollection = new e_2<PodcastInfo>(999);
      int tmpIndex = 0;
      int mapIndex = 0;
      final int limit = resultMap.p();
      while (mapIndex < limit) {
        tmpCollection.m(resultMap.k(mapIndex), null);
        mapIndex++;
        tmpIndex++;
        if (tmpIndex == 999) {
          loadPodcastInfo(tmpCollection);
          resultMap.n(tmpCollection);
          tmpCollection = new e_2<PodcastInfo>(999);
          tmpIndex = 0;
        }
      }
      // Loads the last, partial chunk. It is skipped when the key count is an exact multiple of
      // 999.
      if (tmpIndex > 0) {
        loadPodcastInfo(tmpCollection);
        resultMap.n(tmpCollection);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`title`,`description`,`subjects`,`logoUrl`,`episodesCount`,`slug`,`website`,`followed`,`followTime`,`newEpisode` FROM `PodcastInfo` WHERE `id` IN (");
    final int _inputSize = resultMap.p();
    d_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is exactly one bound parameter per key, so a map of 999 or fewer keys stays within the
    // batch size above.
    final int _argCount = 0 + _inputSize;
    final s_2 _stmt = s_2.j(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < resultMap.p(); i++) {
      final long _item = resultMap.k(i);
      _stmt.T(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = c_2.c(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = b_2.a(_cursor, "id");
      // If the result has no id column, the load stops here and no value is set.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId_1 = b_2.b(_cursor, "id");
      final int _cursorIndexOfTitle = b_2.b(_cursor, "title");
      final int _cursorIndexOfDescription = b_2.b(_cursor, "description");
      final int _cursorIndexOfSubjects = b_2.b(_cursor, "subjects");
      final int _cursorIndexOfLogoUrl = b_2.b(_cursor, "logoUrl");
      final int _cursorIndexOfEpisodesCount = b_2.b(_cursor, "episodesCount");
      final int _cursorIndexOfSlug = b_2.b(_cursor, "slug");
      final int _cursorIndexOfWebsite = b_2.b(_cursor, "website");
      final int _cursorIndexOfFollowed = b_2.b(_cursor, "followed");
      final int _cursorIndexOfFollowTime = b_2.b(_cursor, "followTime");
      final int _cursorIndexOfNewEpisode = b_2.b(_cursor, "newEpisode");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only ids that were asked for are written back. Any other row in the cursor is ignored.
        if (resultMap.e(_tmpKey)) {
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
          // subjects is stored as a single text column, which the converter turns into the id
          // list.
          final ArrayList<Long> _tmpSubjects;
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
          // Any nonzero stored value is read as true. The same applies to newEpisode below.
          _tmpFollowed = _tmp_1 != 0;
          final long _tmpFollowTime;
          _tmpFollowTime = _cursor.getLong(_cursorIndexOfFollowTime);
          final boolean _tmpNewEpisode;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfNewEpisode);
          _tmpNewEpisode = _tmp_2 != 0;
          final PodcastInfo _item_1 = new PodcastInfo(_tmpId,_tmpTitle,_tmpDescription,_tmpSubjects,_tmpLogoUrl,_tmpEpisodesCount,_tmpSlug,_tmpWebsite,_tmpFollowed,_tmpFollowTime,_tmpNewEpisode);
          resultMap.m(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same pattern as loadPodcastInfo, but only logoUrl is fetched per podcast id.
   */
  public final void loadPodcastLogos(final e_2<String> resultMap) {
    if (resultMap.i()) {
      return;
    }
    // Load in batches of at most 999 bound parameters
    if (resultMap.p() > 999) {
      // Same chunking as in loadPodcastInfo. For example, 1,000 keys become loads of 999 and 1.
      e_2<String> tmpCollection = new e_2<String>(999);
      int tmpIndex = 0;
      int mapIndex = 0;
      final int limit = resultMap.p();
      while (mapIndex < limit) {
        tmpCollection.m(resultMap.k(mapIndex), null);
        mapIndex++;
        tmpIndex++;
        if (tmpIndex == 999) {
          loadPodcastLogos(tmpCollection);
          resultMap.n(tmpCollection);
          tmpCollection = new e_2<String>(999);
          tmpIndex = 0;
        }
      }
      if (tmpIndex > 0) {
        loadPodcastLogos(tmpCollection);
        resultMap.n(tmpCollection);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // logoUrl must stay first in this column list because it is read below by fixed index 0.
    _stringBuilder.append("SELECT `logoUrl`,`id` FROM `PodcastInfo` WHERE `id` IN (");
    final int _inputSize = resultMap.p();
    d_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final s_2 _stmt = s_2.j(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < resultMap.p(); i++) {
      final long _item = resultMap.k(i);
      _stmt.T(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = c_2.c(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = b_2.a(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // This fixed index depends on the column order in the SELECT above. Swapping the columns
      // would read id as the logo.
      final int _cursorIndexOfLogoUrl = 0;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (resultMap.e(_tmpKey)) {
          final String _tmpLogoUrl;
          if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
            _tmpLogoUrl = null;
          } else {
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
          }
          resultMap.m(_tmpKey, _tmpLogoUrl);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
