/*
 * Writes the final state of a stored job once its upload returns, then optionally removes the
 * uploaded files from disk. The job row is found by id, marked success or failure from the result
 * code, given the upload time and any result details, and saved. Only after that save are the
 * job's file rows read back so their paths can be deleted.
 */
package task;

import com.ixvoro.android.bithive.db.BitHiveDatabase;

import common.BitHiveUtils;

import entity.FileTarget;
import entity.JobRecord;

import java.util.Date;

import model.UploadResult;

/**
 * Stores the outcome of a job: resultCode 200 marks success, anything else failure. A successful
 * job saved with deleteAfterSuccess has its files deleted.
 */
public class RecordResultTask extends DatabaseTask<Void> {
    private final long jobId;
    private final int resultCode;
    private final Date uploadTime;
    private final UploadResult result;

    public RecordResultTask(BitHiveDatabase database, long jobId, int resultCode, Date uploadTime, UploadResult result) {
        super(database);
        this.jobId = jobId;
        this.resultCode = resultCode;
        this.uploadTime = uploadTime;
        this.result = result;
    }

    @Override
    public Void call() {
        // An unknown id ends the task quietly, with nothing written and nothing deleted.
        JobRecord record = database.jobRecordDao().findById(jobId);
        if (record == null) {
            return null;
        }
        // Only exactly 200 counts as success, so a code of 201 or 204 is stored as failed.
        boolean success = resultCode == 200;
        record.state = success ? JobRecord.STATE_SUCCESS : JobRecord.STATE_FAILED;
        record.resultCode = resultCode;
        record.uploadTime = uploadTime;
        // With a null result, the object key and message already on the row are left as they were.
        if (result != null) {
            record.ossObjectKey = result.getOssObjectKey();
            record.resultMessage = result.getFailureReason();
        }
        database.jobRecordDao().update(record);
        if (success && record.deleteAfterSuccess != null && record.deleteAfterSuccess != 0) {
            // File rows are matched by recordId, which SaveJobTask sets to this same job id. Only
            // the files on disk are deleted, and the rows themselves stay.
            for (FileTarget target : database.fileTargetDao().findByRecordId(jobId)) {
                BitHiveUtils.deleteFile(target.path);
            }
        }
        return null;
    }
}
