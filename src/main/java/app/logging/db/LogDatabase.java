package app.logging.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * Tracking records waiting for upload. Schema version 1.
 */
@Database(entities = {LogEntry.class}, version = 1, exportSchema = false)
public abstract class LogDatabase extends RoomDatabase {

    public abstract LogDao logDao();
}
