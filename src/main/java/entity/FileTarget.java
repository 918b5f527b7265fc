package entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One file of a saved upload job (JobRecord.id in recordId).
 */
@Entity(tableName = "FileTarget")
public class FileTarget {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String path;
    @ColumnInfo(name = "record_id")
    public long recordId;
}
