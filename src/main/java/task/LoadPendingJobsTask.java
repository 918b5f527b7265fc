/*
 * Rebuilds UploadJob objects from the database rows in the pending state for the config's app id
 * and user. For each row it collects the file paths of its FileTarget rows and builds an
 * UploadItem from the stored settings. It then wraps the item in a job carrying the row's id.
 */
package task;

import com.ixvoro.android.bithive.StsConfig;
import com.ixvoro.android.bithive.db.BitHiveDatabase;

import common.BitHiveUtils;

import entity.FileTarget;
import entity.JobRecord;

import java.util.ArrayList;
import java.util.List;

import model.UploadItem;
import model.UploadJob;

/**
 * Reads back the jobs of this app and user still pending from an earlier run; they upload without
 * a callback.
 */
public class LoadPendingJobsTask extends DatabaseTask<List<UploadJob>> {
    private final StsConfig config;

    public LoadPendingJobsTask(BitHiveDatabase database, StsConfig config) {
        super(database);
        this.config = config;
    }

    /**
     * Jobs are saved under the config's access key id as user ("" without one).
     */
    static String userIdOf(StsConfig config) {
        return config.getAccessKeyId() != null ? config.getAccessKeyId() : "";
    }

    @Override
    public List<UploadJob> call() {
        List<UploadJob> jobs = new ArrayList<>();
        List<JobRecord> records = database.jobRecordDao().findByAppUserAndState(config.getAppId(), userIdOf(config), JobRecord.STATE_PENDING);
        for (JobRecord record : records) {
            List<String> paths = new ArrayList<>();
            for (FileTarget target : database.fileTargetDao().findByRecordId(record.id)) {
                paths.add(target.path);
            }
            try {
                // The stored flags are nullable integers: null and 0 become false, any other value
                // true.
                UploadItem item = new UploadItem.Builder()
                        .setKey(record.jobObjectKey)
                        .setFilePaths(paths)
                        .setZipEnabled(record.zipEnabled)
                        .setTimeout(record.requestTimeout)
                        .setDeleteAfterSuccess(record.deleteAfterSuccess != null && record.deleteAfterSuccess != 0)
                        .setAutoMerge(record.autoMerge != null && record.autoMerge != 0)
                        .build();
                UploadJob job = new UploadJob(item, false, null, config);
                // The job keeps its row's id, tying it to the row it was loaded from.
                job.setJobId(record.id);
                jobs.add(job);
            } catch (IllegalStateException e) {
                // A row whose item fails to build is logged and left out, and the remaining rows
                // are still loaded.
                BitHiveUtils.logError("skip broken job " + record.id, e);
            }
        }
        return jobs;
    }
}
