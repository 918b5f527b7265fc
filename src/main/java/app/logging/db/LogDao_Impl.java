/*
 * Runs the four LogDao operations against Room's database. Inserts go through one prepared INSERT
 * adapter, and each call wraps its write in its own transaction, which commits only if no
 * exception escapes. The query maps cursor rows back into new LogEntry objects. The delete builds
 * its SQL per call, because the number of placeholders depends on the list size.
 */
package app.logging.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of LogDao, in the form Room's compiler writes it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDao_Impl implements LogDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insert and insertAll; it binds LogEntry fields in
  // column order.
  private final EntityInsertionAdapter<LogEntry> __insertionAdapterOfLogEntry;

  public LogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // An id of 0 lets SQLite assign a new row id.
    this.__insertionAdapterOfLogEntry = new EntityInsertionAdapter<LogEntry>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row whose non-zero id already exists makes the statement throw, and the
        // surrounding transaction is then rolled back.
        return "INSERT OR ABORT INTO `LogEntry` (`id`,`store`,`user_id`,`time`,`content`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntry value) {
        // Bind positions 1 to 5 follow the column list in createQuery; a null string field is
        // stored as SQL NULL.
        stmt.bindLong(1, value.id);
        if (value.store == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.store);
        }
        if (value.userId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userId);
        }
        stmt.bindLong(4, value.time);
        if (value.content == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.content);
        }
      }
    };
  }

  @Override
  public void insert(final LogEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped, and endTransaction rolls the
      // write back.
      __insertionAdapterOfLogEntry.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<LogEntry> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so if any row fails, none of the list is
      // kept.
      __insertionAdapterOfLogEntry.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LogEntry> query(final int limit) {
    // Ids come from AUTOINCREMENT, so ordering by id returns the oldest rows first; in SQLite, a
    // negative limit means no upper bound.
    final String _sql = "SELECT * FROM LogEntry ORDER BY id LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, limit);
    __db.assertNotSuspendingTransaction();
    // The statement comes from Room's pool and must be released after the cursor is closed, which
    // the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, and a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      // getString returns null for a NULL column, so null store, userId and content values
      // round-trip as null.
      final List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogEntry _item = new LogEntry();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.store = _cursor.getString(_cursorIndexOfStore);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteByIds(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM LogEntry WHERE id in (");
    // Adds one placeholder per id. For example, ids [3, 7] give "DELETE FROM LogEntry WHERE id in
    // (?,?)", with 3 and 7 bound at positions 1 and 2.
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id is bound as NULL, and under SQL semantics it matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows actually deleted, which can be less than ids.size() when some
      // ids are absent or repeated.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
