/*
 * Implements JobRecordDao on a Room database for the JobRecord table. The constructor prepares an
 * INSERT OR REPLACE statement and an UPDATE statement that both write the seventeen columns in one
 * fixed order, so a column change must be made in both bind methods and in the row mapping of the
 * queries. Write methods wrap their statement in a transaction on the shared database. Reads bind
 * arguments into a pooled query and turn each cursor row into a JobRecord by column name,
 * converting stored timestamps back to Date through DateConverter and integers back to boolean.
 * Cursor and query are released in finally.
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

import entity.DateConverter;
import entity.JobRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JobRecordDaoImpl implements JobRecordDao {
  // The shared database that every method uses to compile statements, run queries and open
  // transactions.
  private final RoomDatabase __db;

  // Reusable INSERT OR REPLACE statement used by insert, built once in the constructor.
  private final EntityInsertionAdapter<JobRecord> __insertionAdapterOfJobRecord;

  // Reusable UPDATE statement used by update, which selects its row by the record's id.
  private final EntityDeletionOrUpdateAdapter<JobRecord> __updateAdapterOfJobRecord;

  // Builds the statement adapters once per DAO so later calls reuse them instead of rebuilding
  // SQL.
  public JobRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJobRecord = new EntityInsertionAdapter<JobRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an existing row with the same id is removed and replaced by this one
        // rather than failing. nullif sends an id of 0 as NULL, so a new record with id 0 does not
        // claim key 0. Placeholders 1 to 17 follow the column list order, which bind must match.
        return "INSERT OR REPLACE INTO `JobRecord` (`id`,`state`,`app_id`,`user_id`,`job_object_key`,`zip_enabled`,`request_timeout`,`request_max_error_retry`,`create_time`,`upload_time`,`result_code`,`oss_object_key`,`result_message`,`delete_after_success`,`auto_merge`,`tag`,`message_ids`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JobRecord value) {
        // Positions mirror the column list: 1 is id, 2 is state, 3 is app_id, and so on up to 17
        // for message_ids.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.state);
        // Each nullable String is bound explicitly as SQL NULL when absent, otherwise as text.
        if (value.appId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.appId);
        }
        if (value.userId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userId);
        }
        if (value.jobObjectKey == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.jobObjectKey);
        }
        // The boolean is stored as an integer, true as 1 and false as 0. The read path treats any
        // nonzero value as true.
        final int _tmp = value.zipEnabled ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.requestTimeout);
        stmt.bindLong(8, value.requestMaxErrorRetry);
        // Dates go through DateConverter to a Long. If it yields null, the column is written as
        // NULL instead of a number.
        final Long _tmp_1 = DateConverter.toTimestamp(value.createTime);
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Long _tmp_2 = DateConverter.toTimestamp(value.uploadTime);
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        stmt.bindLong(11, value.resultCode);
        if (value.ossObjectKey == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.ossObjectKey);
        }
        if (value.resultMessage == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.resultMessage);
        }
        // deleteAfterSuccess and autoMerge are boxed integers, so null stays NULL in the column
        // instead of becoming 0, and the readers restore it as null.
        if (value.deleteAfterSuccess == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.deleteAfterSuccess);
        }
        if (value.autoMerge == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.autoMerge);
        }
        if (value.tag == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.tag);
        }
        if (value.messageIds == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.messageIds);
        }
      }
    };
    // Built but not kept
    new EntityDeletionOrUpdateAdapter<JobRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `JobRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JobRecord value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfJobRecord = new EntityDeletionOrUpdateAdapter<JobRecord>(__db) {
      @Override
      public String createQuery() {
        // Every column, including id, is rewritten, and the row is picked by the id in placeholder
        // 18. UPDATE OR ABORT fails the statement with an exception on a constraint conflict.
        return "UPDATE OR ABORT `JobRecord` SET `id` = ?,`state` = ?,`app_id` = ?,`user_id` = ?,`job_object_key` = ?,`zip_enabled` = ?,`request_timeout` = ?,`request_max_error_retry` = ?,`create_time` = ?,`upload_time` = ?,`result_code` = ?,`oss_object_key` = ?,`result_message` = ?,`delete_after_success` = ?,`auto_merge` = ?,`tag` = ?,`message_ids` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JobRecord value) {
        // Positions 1 to 17 match the insert's bind order exactly. Position 18 feeds the WHERE
        // clause.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.state);
        if (value.appId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.appId);
        }
        if (value.userId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userId);
        }
        if (value.jobObjectKey == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.jobObjectKey);
        }
        final int _tmp = value.zipEnabled ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.requestTimeout);
        stmt.bindLong(8, value.requestMaxErrorRetry);
        final Long _tmp_1 = DateConverter.toTimestamp(value.createTime);
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Long _tmp_2 = DateConverter.toTimestamp(value.uploadTime);
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        stmt.bindLong(11, value.resultCode);
        if (value.ossObjectKey == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.ossObjectKey);
        }
        if (value.resultMessage == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.resultMessage);
        }
        if (value.deleteAfterSuccess == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.deleteAfterSuccess);
        }
        if (value.autoMerge == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.autoMerge);
        }
        if (value.tag == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.tag);
        }
        if (value.messageIds == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.messageIds);
        }
        // Binding the same id here means the SET of id leaves it unchanged. A record whose id has
        // no row updates nothing and raises no error.
        stmt.bindLong(18, value.id);
      }
    };
    // Built but not kept
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM JobRecord";
        return query;
      }
    };
  }

  @Override
  public long insert(final JobRecord record) {
    // Confirms the call is not made from inside a suspending Room transaction before this method
    // opens its own blocking one.
    __db.assertNotSuspendingTransaction();
    // A failure in the insert skips setTransactionSuccessful, so endTransaction in finally rolls
    // the row back. On success the result is the row id of the inserted or replacing row.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfJobRecord.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByIds(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    // The IN list gets one placeholder per element. For example, ids [4, 9] build "DELETE FROM
    // JobRecord WHERE id in (?,?)", and the elements are then bound to positions 1 and 2 in list
    // order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM JobRecord WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled for this call only, since its SQL differs with the list size. The
    // ids are bound before the transaction opens.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id is bound as NULL, which id in (...) never matches, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The count is of rows really removed, so unknown or repeated ids make it smaller than
      // ids.size().
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final JobRecord record) {
    __db.assertNotSuspendingTransaction();
    // handle binds the record into the update statement and runs it. Without
    // setTransactionSuccessful, endTransaction would roll the change back.
    __db.beginTransaction();
    try {
      __updateAdapterOfJobRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> findIdsByStateBefore(final int state, final Date uploadTime) {
    // The comparison is strict, so a record whose upload_time equals the given moment is not
    // returned.
    final String _sql = "SELECT id FROM JobRecord WHERE state = ? AND upload_time < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    _argIndex = 2;
    // The Date is turned into the same stored form that DateConverter writes, so < compares like
    // with like. If the converter gives null, NULL is bound and no row matches.
    final Long _tmp = DateConverter.toTimestamp(uploadTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // false returns the cursor without copying it, and null passes no cancellation signal. The
    // finally block closes the cursor and hands the pooled query back.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only id is selected, so it is read from column 0. getCount presizes the list to the number
      // of rows.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL id is kept as a null element rather than skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public JobRecord findById(final long id) {
    // SELECT * returns all seventeen columns, each located below by name.
    final String _sql = "SELECT * FROM JobRecord WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before reading, so the mapping does not depend
      // on the order SELECT * returns. A missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfJobObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "job_object_key");
      final int _cursorIndexOfZipEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_enabled");
      final int _cursorIndexOfRequestTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "request_timeout");
      final int _cursorIndexOfRequestMaxErrorRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "request_max_error_retry");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "result_code");
      final int _cursorIndexOfOssObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_object_key");
      final int _cursorIndexOfResultMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "result_message");
      final int _cursorIndexOfDeleteAfterSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_after_success");
      final int _cursorIndexOfAutoMerge = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_merge");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfMessageIds = CursorUtil.getColumnIndexOrThrow(_cursor, "message_ids");
      final JobRecord _result;
      // Only the first row is mapped. When no row has this id, the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new JobRecord();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.state = _cursor.getInt(_cursorIndexOfState);
        _result.appId = _cursor.getString(_cursorIndexOfAppId);
        _result.userId = _cursor.getString(_cursorIndexOfUserId);
        _result.jobObjectKey = _cursor.getString(_cursorIndexOfJobObjectKey);
        final int _tmp;
        // Any nonzero stored value reads as true: 1 or 2 both give true, and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfZipEnabled);
        _result.zipEnabled = _tmp != 0;
        _result.requestTimeout = _cursor.getInt(_cursorIndexOfRequestTimeout);
        _result.requestMaxErrorRetry = _cursor.getInt(_cursorIndexOfRequestMaxErrorRetry);
        final Long _tmp_1;
        // The column is checked with isNull first, so a missing timestamp reaches DateConverter as
        // null instead of as a number.
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _result.createTime = DateConverter.toDate(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUploadTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUploadTime);
        }
        _result.uploadTime = DateConverter.toDate(_tmp_2);
        _result.resultCode = _cursor.getInt(_cursorIndexOfResultCode);
        _result.ossObjectKey = _cursor.getString(_cursorIndexOfOssObjectKey);
        _result.resultMessage = _cursor.getString(_cursorIndexOfResultMessage);
        // The boxed fields are restored as null when the column is NULL, keeping them apart from a
        // stored 0.
        if (_cursor.isNull(_cursorIndexOfDeleteAfterSuccess)) {
          _result.deleteAfterSuccess = null;
        } else {
          _result.deleteAfterSuccess = _cursor.getInt(_cursorIndexOfDeleteAfterSuccess);
        }
        if (_cursor.isNull(_cursorIndexOfAutoMerge)) {
          _result.autoMerge = null;
        } else {
          _result.autoMerge = _cursor.getInt(_cursorIndexOfAutoMerge);
        }
        _result.tag = _cursor.getString(_cursorIndexOfTag);
        _result.messageIds = _cursor.getString(_cursorIndexOfMessageIds);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<JobRecord> findByAppUserAndState(final String appId, final String userId,
      final int state) {
    // SQL = never matches NULL. A null appId or userId therefore binds NULL, and the query returns
    // an empty list rather than rows with missing values.
    final String _sql = "SELECT * FROM JobRecord WHERE app_id = ? AND user_id = ? AND state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    // state is bound as a long in position 3, after the two strings.
    _statement.bindLong(_argIndex, state);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfJobObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "job_object_key");
      final int _cursorIndexOfZipEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_enabled");
      final int _cursorIndexOfRequestTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "request_timeout");
      final int _cursorIndexOfRequestMaxErrorRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "request_max_error_retry");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "result_code");
      final int _cursorIndexOfOssObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_object_key");
      final int _cursorIndexOfResultMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "result_message");
      final int _cursorIndexOfDeleteAfterSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_after_success");
      final int _cursorIndexOfAutoMerge = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_merge");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfMessageIds = CursorUtil.getColumnIndexOrThrow(_cursor, "message_ids");
      // An empty result gives an empty list, never null.
      final List<JobRecord> _result = new ArrayList<JobRecord>(_cursor.getCount());
      // Each row becomes a new JobRecord, mapped field by field as in findById. No ORDER BY is
      // given, so rows come in whatever order the database returns.
      while(_cursor.moveToNext()) {
        final JobRecord _item;
        _item = new JobRecord();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.state = _cursor.getInt(_cursorIndexOfState);
        _item.appId = _cursor.getString(_cursorIndexOfAppId);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.jobObjectKey = _cursor.getString(_cursorIndexOfJobObjectKey);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfZipEnabled);
        _item.zipEnabled = _tmp != 0;
        _item.requestTimeout = _cursor.getInt(_cursorIndexOfRequestTimeout);
        _item.requestMaxErrorRetry = _cursor.getInt(_cursorIndexOfRequestMaxErrorRetry);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.createTime = DateConverter.toDate(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUploadTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUploadTime);
        }
        _item.uploadTime = DateConverter.toDate(_tmp_2);
        _item.resultCode = _cursor.getInt(_cursorIndexOfResultCode);
        _item.ossObjectKey = _cursor.getString(_cursorIndexOfOssObjectKey);
        _item.resultMessage = _cursor.getString(_cursorIndexOfResultMessage);
        if (_cursor.isNull(_cursorIndexOfDeleteAfterSuccess)) {
          _item.deleteAfterSuccess = null;
        } else {
          _item.deleteAfterSuccess = _cursor.getInt(_cursorIndexOfDeleteAfterSuccess);
        }
        if (_cursor.isNull(_cursorIndexOfAutoMerge)) {
          _item.autoMerge = null;
        } else {
          _item.autoMerge = _cursor.getInt(_cursorIndexOfAutoMerge);
        }
        _item.tag = _cursor.getString(_cursorIndexOfTag);
        _item.messageIds = _cursor.getString(_cursorIndexOfMessageIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> findIdsByState(final int state) {
    // Returns the id of each record in the given state with no time filter.
    final String _sql = "SELECT id FROM JobRecord WHERE state = ?";
    // The pooled query holds one argument and is released together with the cursor in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL id becomes a null element in the list rather than being dropped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
