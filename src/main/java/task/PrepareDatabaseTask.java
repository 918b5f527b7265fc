/*
 * Deletes old successful and failed job rows together with their file rows, removing the file rows
 * first.
 */
package task;

import com.ixvoro.android.bithive.db.BitHiveDatabase;

import entity.FileTarget;
import entity.JobRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Clears out finished jobs (and their file rows) uploaded more than KEEP_DAYS days ago.
 */
public class PrepareDatabaseTask extends DatabaseTask<Void> {
    private static final int KEEP_DAYS = 7;

    public PrepareDatabaseTask(BitHiveDatabase database) {
        super(database);
    }

    @Override
    public Void call() {
        // The cutoff is now minus 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; the 24L keeps the
        // product in long arithmetic.
        Date before = new Date(System.currentTimeMillis() - KEEP_DAYS * 24L * 60 * 60 * 1000);
        List<Long> recordIds = new ArrayList<>();
        recordIds.addAll(database.jobRecordDao().findIdsByStateBefore(JobRecord.STATE_SUCCESS, before));
        recordIds.addAll(database.jobRecordDao().findIdsByStateBefore(JobRecord.STATE_FAILED, before));
        // With no old rows there is nothing to delete, and no file lookups are made.
        if (recordIds.isEmpty()) {
            return null;
        }
        List<Long> targetIds = new ArrayList<>();
        for (long recordId : recordIds) {
            for (FileTarget target : database.fileTargetDao().findByRecordId(recordId)) {
                targetIds.add(target.id);
            }
        }
        if (!targetIds.isEmpty()) {
            database.fileTargetDao().deleteByIds(targetIds);
        }
        // Records are removed after their file rows, which are found through the record ids.
        database.jobRecordDao().deleteByIds(recordIds);
        return null;
    }
}
