/*
 * Writes and reads CategoryInfo rows of the CategoryEntity table through Room. saveCategories
 * hands a whole list to the insert-or-replace adapter built in the constructor, inside one
 * transaction, so a row whose id already exists replaces the stored one. getCategoriesByIds runs a
 * blocking IN query with one placeholder per id, while observeCategories turns a full-table query
 * into a Flow that Room runs again whenever CategoryEntity changes. Both reads turn cursor rows
 * into CategoryInfo objects through readCategories.
 */
package app.podcasts.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-style DAO for the CategoryEntity table (rows of CategoryInfo), written by hand like
 * EpisodeInfoDaoImpl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<CategoryInfo> insertionAdapter;

  public CategoryDao_Impl(RoomDatabase database) {
    this.database = database;
    // The bind order must follow the column list in createQuery: id at 1, title at 2, icon at 3,
    // podcastsCount at 4.
    this.insertionAdapter = new EntityInsertionAdapter<CategoryInfo>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CategoryEntity` (`id`,`title`,`icon`,`podcastsCount`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getIcon());
        stmt.bindLong(4, value.getPodcastsCount());
      }
    };
  }

  @Override
  public void saveCategories(final List<CategoryInfo> categories) {
    database.assertNotSuspendingTransaction();
    // All rows commit together. If insert throws, setTransactionSuccessful is skipped and
    // endTransaction in the finally block rolls the whole batch back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(categories);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<CategoryInfo> getCategoriesByIds(final long[] ids) {
    // One placeholder per id: for ids {3, 7} the SQL ends "IN (?,?)", and 3 and 7 are bound at
    // indexes 1 and 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CategoryEntity WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.length);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.length);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      return readCategories(_cursor);
    } finally {
      // Both the cursor and the pooled statement are freed in finally, so a mapping failure still
      // releases them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<CategoryInfo>> observeCategories() {
    // The statement is acquired once and reused on every rerun of the flow. It is released only
    // when the Callable is finalized, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CategoryEntity", 0);
    return CoroutinesRoom.createFlow(database, false, new String[]{"CategoryEntity"}, new Callable<List<CategoryInfo>>() {
      @Override
      public List<CategoryInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          return readCategories(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Columns are looked up by name, so the column order of SELECT * does not matter, and a missing
  // column throws. The list is sized from the cursor's row count.
  private static List<CategoryInfo> readCategories(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
    final int _cursorIndexOfPodcastsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastsCount");
    final List<CategoryInfo> _result = new ArrayList<CategoryInfo>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(new CategoryInfo(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle),
          _cursor.getString(_cursorIndexOfIcon), _cursor.getInt(_cursorIndexOfPodcastsCount)));
    }
    return _result;
  }
}
