/*
 * A Room table row for one upload job. It carries the upload settings, the timestamps and the
 * outcome. Room reads and writes the public fields directly.
 */
package entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * One saved upload job. state is STATE_PENDING until the upload ends, then STATE_SUCCESS or
 * STATE_FAILED; resultCode is 200 on success and -1 on failure.
 */
@Entity(tableName = "JobRecord")
public class JobRecord {
    public static final int STATE_PENDING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAILED = 2;

    /**
     * With autoGenerate, an id of 0 on insert lets Room assign the next rowid.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * Primitive fields map to NOT NULL columns. deleteAfterSuccess and autoMerge are boxed
     * Integers, so those columns may hold null.
     */
    public int state;
    @ColumnInfo(name = "app_id")
    public String appId;
    @ColumnInfo(name = "user_id")
    public String userId;
    @ColumnInfo(name = "job_object_key")
    public String jobObjectKey;
    @ColumnInfo(name = "zip_enabled")
    public boolean zipEnabled;
    @ColumnInfo(name = "request_timeout")
    public int requestTimeout;
    @ColumnInfo(name = "request_max_error_retry")
    public int requestMaxErrorRetry;
    /**
     * Room can store a Date only through a registered converter; DateConverter keeps it as epoch
     * milliseconds.
     */
    @ColumnInfo(name = "create_time")
    public Date createTime;
    @ColumnInfo(name = "upload_time")
    public Date uploadTime;
    @ColumnInfo(name = "result_code")
    public int resultCode;
    @ColumnInfo(name = "oss_object_key")
    public String ossObjectKey;
    @ColumnInfo(name = "result_message")
    public String resultMessage;
    @ColumnInfo(name = "delete_after_success")
    public Integer deleteAfterSuccess;
    @ColumnInfo(name = "auto_merge")
    public Integer autoMerge;
    public String tag;
    @ColumnInfo(name = "message_ids")
    public String messageIds;
}
