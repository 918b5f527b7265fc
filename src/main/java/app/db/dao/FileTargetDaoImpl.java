/*
 * Implements FileTargetDao on a Room database for the FileTarget table, whose rows carry an id, a
 * path and a record id. The constructor prepares one reusable insert statement. insert and
 * deleteByIds each run their write inside a transaction on the shared database. findByRecordId
 * binds its argument into a pooled query, maps each cursor row to a new FileTarget by column name,
 * and then releases the cursor and the query.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.FileTarget;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileTargetDaoImpl implements FileTargetDao {
  private final RoomDatabase __db;

  // Reusable insert statement used by insert, built once in the constructor.
  private final EntityInsertionAdapter<FileTarget> __insertionAdapterOfFileTarget;

  public FileTargetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileTarget = new EntityInsertionAdapter<FileTarget>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a key conflict fail the statement with an exception instead of replacing
        // the row. nullif sends an id of 0 as NULL, so an unsaved entity does not write a literal
        // 0 key.
        return "INSERT OR ABORT INTO `FileTarget` (`id`,`path`,`record_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileTarget value) {
        stmt.bindLong(1, value.id);
        // A null path is bound explicitly as SQL NULL rather than passed to bindString.
        if (value.path == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.path);
        }
        stmt.bindLong(3, value.recordId);
      }
    };
    // Built but not kept
    new EntityDeletionOrUpdateAdapter<FileTarget>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FileTarget` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileTarget value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Built but not kept
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM FileTarget";
        return query;
      }
    };
  }

  @Override
  public long insert(final FileTarget target) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back. On success the returned value is the new row id.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFileTarget.insertAndReturnId(target);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByIds(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM FileTarget WHERE id in (");
    final int _inputSize = ids.size();
    // The SQL gets one placeholder per id, so a list of 3 gives "id in (?,?,?)". The SQL is
    // rebuilt on each call because its length follows the list size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element binds NULL, and id in (NULL) matches no row, so a null deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The result counts rows actually deleted, which is lower than ids.size() when some ids do
      // not exist or repeat.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FileTarget> findByRecordId(final long recordId) {
    final String _sql = "SELECT * FROM FileTarget WHERE FileTarget.record_id = ?";
    // acquire takes a pooled query sized for one argument. release in finally hands it back, so it
    // must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    __db.assertNotSuspendingTransaction();
    // false returns the cursor without copying it, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the mapping does not rely on the column order of SELECT *. A
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      // getCount presizes the list. No matching record gives an empty list, not null.
      final List<FileTarget> _result = new ArrayList<FileTarget>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileTarget _item;
        _item = new FileTarget();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        _item.recordId = _cursor.getLong(_cursorIndexOfRecordId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
