/*
 * Persists a new upload job before it runs. It writes one pending job row built from the job's
 * config and item, then one file row per path that points back at that row's generated id. That id
 * is finally written into the job itself.
 */
package task;

import com.ixvoro.android.bithive.db.BitHiveDatabase;

import entity.FileTarget;
import entity.JobRecord;

import java.util.Date;

import model.UploadItem;
import model.UploadJob;

/**
 * Saves a new job as pending, with one file row per file, and gives the job its id.
 */
public class SaveJobTask extends DatabaseTask<Long> {
    private final UploadJob job;

    public SaveJobTask(BitHiveDatabase database, UploadJob job) {
        super(database);
        this.job = job;
    }

    @Override
    public Long call() {
        UploadItem item = job.getItem();
        JobRecord record = new JobRecord();
        record.state = JobRecord.STATE_PENDING;
        record.appId = job.getConfig().getAppId();
        record.userId = LoadPendingJobsTask.userIdOf(job.getConfig());
        record.jobObjectKey = item.getObjectKey();
        record.zipEnabled = item.isZipEnabled();
        record.requestTimeout = item.getTimeout();
        record.requestMaxErrorRetry = -1;
        record.createTime = new Date();
        // Stored as 1 or 0, because RecordResultTask deletes files only when this field is
        // non-null and non-zero.
        record.deleteAfterSuccess = item.isDeleteAfterSuccess() ? 1 : 0;
        record.autoMerge = item.isAutoMerge() ? 1 : 0;
        // The insert must come first, because its returned id is the recordId that every file row
        // needs.
        long id = database.jobRecordDao().insert(record);
        for (String path : item.getFilePaths()) {
            FileTarget target = new FileTarget();
            target.path = path;
            target.recordId = id;
            database.fileTargetDao().insert(target);
        }
        // The job learns its id only after all of its file rows exist.
        job.setJobId(id);
        return id;
    }
}
