package monitor;

import android.content.Context;

import database.NetDatabase;

import tuple.NetRecord;

/**
 * The net monitor: once started and given a context, the recorded API calls handed to record go
 * into NetDatabase, which the net monitor screens read.
 */
public class MonitorManager {

    private static final MonitorManager INSTANCE = new MonitorManager();

    private volatile boolean started;
    private volatile boolean initialised;

    public static MonitorManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public void init(Context context) {
        NetDatabase.init(context);
        initialised = true;
    }

    /**
     * Stores the record when the monitor is started and initialised; blocks on the database, so
     * call it off the main thread (interceptors run there).
     */
    public void record(NetRecord record) {
        if (!started || !initialised || record == null) {
            return;
        }
        try {
            NetDatabase.getInstance().insert(record);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
