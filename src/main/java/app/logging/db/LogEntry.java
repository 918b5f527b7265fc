package app.logging.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved LogItem waiting for upload; content holds its fields as a JSON object.
 */
@Entity(tableName = "LogEntry")
public class LogEntry {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String store;
    @ColumnInfo(name = "user_id")
    public String userId;
    public long time;
    public String content;
}
