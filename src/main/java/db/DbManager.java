/*
 * Builds one shared greenDAO session over the app's SQLite file and hands out its location DAO.
 * The session is created lazily on the first getInstance call, using the context AppContextHolder
 * returns at that moment. Every later caller gets that same session.
 */
package db;

import android.content.Context;

import app.core.AppContextHolder;

import com.ixvoro.android.olddriver.model.DaoMaster;
import com.ixvoro.android.olddriver.model.DaoSession;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.LocationModelDao;

/**
 * Opens the app's greenDAO database (location fixes waiting for upload) on first use, with the
 * context AppContextHolder holds.
 */
public class DbManager {

    private static final String DB_NAME = "olddriver.db";
    /**
     * It is volatile so that the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile DbManager instance;

    private final DaoSession daoSession;

    private DbManager(Context context) {
        // DevOpenHelper drops and recreates all tables when the schema version changes, so stored
        // rows do not survive an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        // The writable database is opened here, on the thread of the first getInstance caller.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager(AppContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    public LocationModelDao getLocationModelDao() {
        return daoSession.getLocationModelDao();
    }

    public void delete(LocationModel locationModel) {
        daoSession.getLocationModelDao().delete(locationModel);
    }
}
