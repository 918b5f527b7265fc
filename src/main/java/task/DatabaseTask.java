package task;

import com.ixvoro.android.bithive.db.BitHiveDatabase;

import java.util.concurrent.Callable;

/**
 * Work on BitHive's database, run one at a time by UploadManager's database thread.
 */
public abstract class DatabaseTask<T> implements Callable<T> {
    protected final BitHiveDatabase database;

    protected DatabaseTask(BitHiveDatabase database) {
        this.database = database;
    }

    @Override
    public abstract T call() throws Exception;
}
