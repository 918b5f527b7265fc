/*
 * Builds the open helper that Room uses for the two-table upload queue. On first open it creates
 * JobRecord and FileTarget plus Room's master table. On later opens it checks that the live tables
 * match the expected column layout. Room drives the delegate's create, validate and open hooks
 * while the file opens. The invalidation tracker watches both tables, clearAllTables empties them
 * together, and each DAO getter builds its implementation once per database instance and shares it
 * across threads.
 */
package com.ixvoro.android.bithive.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.FileTargetDao;
import app.db.dao.FileTargetDaoImpl;
import app.db.dao.JobRecordDao;
import app.db.dao.JobRecordDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room implementation of BitHiveDatabase, in the form Room's compiler writes it (Room.databaseBuilder
 * looks this class up by name).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BitHiveDatabase_Impl extends BitHiveDatabase {
  // Cached DAO, created lazily by jobRecordDao; volatile so that a thread reading it outside the
  // lock sees a fully built instance.
  private volatile JobRecordDao _jobRecordDao;

  // Cached DAO for fileTargetDao, with the same lazy, volatile handling as _jobRecordDao.
  private volatile FileTargetDao _fileTargetDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 1 given here must match the @Database version. The first of the two strings
    // after the delegate is the same value that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns without NOT NULL here are exactly the ones built with notNull false in
        // onValidateSchema. Any change to this statement must be mirrored there, or opening an
        // existing file fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` INTEGER NOT NULL, `app_id` TEXT, `user_id` TEXT, `job_object_key` TEXT, `zip_enabled` INTEGER NOT NULL, `request_timeout` INTEGER NOT NULL, `request_max_error_retry` INTEGER NOT NULL, `create_time` INTEGER, `upload_time` INTEGER, `result_code` INTEGER NOT NULL, `oss_object_key` TEXT, `result_message` TEXT, `delete_after_success` INTEGER, `auto_merge` INTEGER, `tag` TEXT, `message_ids` TEXT)");
        // record_id holds a JobRecord id, but no foreign key or index is declared, so nothing in
        // the schema links or cascades the two tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FileTarget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `record_id` INTEGER NOT NULL)");
        // Room's master table keeps the schema identity hash in a single row; INSERT OR REPLACE
        // keeps it to that one row even if creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1f0c6a37e2d4e5f8a9b0c1d2e3f4a5b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped here; room_master_table is not touched by this
        // method.
        _db.execSQL("DROP TABLE IF EXISTS `JobRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `FileTarget`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs the builder's callbacks after a new file is created; the null check covers a
        // configuration with no callback list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection first so that the tracker setup and the onOpen callbacks that
        // follow see this database as open.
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
        // Removes Room's FTS sync triggers before migrating; no FTS entity is declared in this
        // schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no FTS entity there are no sync triggers to recreate after migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected JobRecord layout column by column; capacity 17 is the column count.
        // The Column arguments are name, SQL type, notNull, primary-key position and default. For
        // example, state is INTEGER with notNull true and position 0, and only id has position 1.
        final HashMap<String, TableInfo.Column> _columnsJobRecord = new HashMap<String, TableInfo.Column>(17);
        _columnsJobRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobRecord.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobRecord.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobRecord.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobRecord.put("job_object_key", new TableInfo.Column("job_object_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobRecord.put("zip_enabled", new TableInfo.Column("zip_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobRecord.put("request_timeout", new TableInfo.Column("request_timeout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobRecord.put("request_max_error_retry", new TableInfo.Column("request_max_error_retry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobRecord.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobRecord.put("upload_time", new TableInfo.Column("upload_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobRecord.put("result_code", new TableInfo.Column("result_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobRecord.put("oss_object_key", new TableInfo.Column("oss_object_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobRecord.put("result_message", new TableInfo.Column("result_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobRecord.put("delete_after_success", new TableInfo.Column("delete_after_success", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobRecord.put("auto_merge", new TableInfo.Column("auto_merge", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobRecord.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobRecord.put("message_ids", new TableInfo.Column("message_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoJobRecord = new TableInfo("JobRecord", _columnsJobRecord, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // TableInfo.read loads the live table's columns, foreign keys and indices from SQLite. A
        // missing table, or any column whose type, nullability or key position differs, makes
        // equals return false.
        final TableInfo _existingJobRecord = TableInfo.read(_db, "JobRecord");
        if (! _infoJobRecord.equals(_existingJobRecord)) {
          // A false result stops Room from opening the file and reports this message with the
          // expected and found layouts. Once JobRecord fails, FileTarget is not checked.
          return new RoomOpenHelper.ValidationResult(false, "JobRecord(entity.JobRecord).\n"
                  + " Expected:\n" + _infoJobRecord + "\n"
                  + " Found:\n" + _existingJobRecord);
        }
        // Same check for FileTarget: three columns, with id as primary key and record_id not null.
        final HashMap<String, TableInfo.Column> _columnsFileTarget = new HashMap<String, TableInfo.Column>(3);
        _columnsFileTarget.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileTarget.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileTarget.put("record_id", new TableInfo.Column("record_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoFileTarget = new TableInfo("FileTarget", _columnsFileTarget, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingFileTarget = TableInfo.read(_db, "FileTarget");
        if (! _infoFileTarget.equals(_existingFileTarget)) {
          return new RoomOpenHelper.ValidationResult(false, "FileTarget(entity.FileTarget).\n"
                  + " Expected:\n" + _infoFileTarget + "\n"
                  + " Found:\n" + _existingFileTarget);
        }
        // Both tables matched, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b1f0c6a37e2d4e5f8a9b0c1d2e3f4a5b", "3c4d5e6f708192a3b4c5d6e7f8091a2b");
    // The file name comes from the builder configuration, and the callback hooks the delegate
    // above into SQLite's open sequence.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is taken from the builder configuration, so the SQLite implementation can be
    // swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views, so only the
    // two named tables are observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "JobRecord","FileTarget");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread (unless the builder allowed main-thread queries), since
    // deleting and vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so a failure in either leaves both tables unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `JobRecord`");
      _db.execSQL("DELETE FROM `FileTarget`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise the deletes
      // roll back.
      super.endTransaction();
      // A full WAL checkpoint writes pending pages back to the main file; the cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call was made within an
      // outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public JobRecordDao jobRecordDao() {
    // Double-checked locking: the unsynchronized read serves the common case, and the second null
    // check inside the lock stops two threads that both saw null from each creating an instance.
    if (_jobRecordDao != null) {
      return _jobRecordDao;
    } else {
      synchronized(this) {
        if(_jobRecordDao == null) {
          _jobRecordDao = new JobRecordDaoImpl(this);
        }
        return _jobRecordDao;
      }
    }
  }

  @Override
  public FileTargetDao fileTargetDao() {
    // Same lazy, single-instance pattern as jobRecordDao.
    if (_fileTargetDao != null) {
      return _fileTargetDao;
    } else {
      synchronized(this) {
        if(_fileTargetDao == null) {
          _fileTargetDao = new FileTargetDaoImpl(this);
        }
        return _fileTargetDao;
      }
    }
  }
}
