package com.ixvoro.android.bithive.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;

import app.db.dao.FileTargetDao;
import app.db.dao.JobRecordDao;

import entity.DateConverter;
import entity.FileTarget;
import entity.JobRecord;

/**
 * BitHive's upload queue: saved jobs and their files. Schema version 1, so there is no migration
 * yet; MIGRATIONS is what callers pass to the builder's addMigrations.
 */
@Database(entities = {JobRecord.class, FileTarget.class}, version = 1, exportSchema = false)
@TypeConverters({DateConverter.class})
public abstract class BitHiveDatabase extends RoomDatabase {

    public static final Migration[] MIGRATIONS = new Migration[0];

    public abstract JobRecordDao jobRecordDao();

    public abstract FileTargetDao fileTargetDao();
}
