/*
 * Gives one greenDAO session its own LocationModelDao. The DAO is built from a copy of the
 * master's config with an identity scope of the requested type.
 */
package com.ixvoro.android.olddriver.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs of one greenDAO session.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig locationModelDaoConfig;

    private final LocationModelDao locationModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so each session's identity scope stays separate from other
        // sessions.
        locationModelDaoConfig = daoConfigMap.get(LocationModelDao.class).clone();
        locationModelDaoConfig.initIdentityScope(type);

        locationModelDao = new LocationModelDao(locationModelDaoConfig, this);

        // Lets session-level calls find the DAO by entity class.
        registerDao(LocationModel.class, locationModelDao);
    }

    public void clear() {
        // Empties this session's identity-scope cache of LocationModel objects; rows in the
        // database are not touched.
        locationModelDaoConfig.clearIdentityScope();
    }

    public LocationModelDao getLocationModelDao() {
        return locationModelDao;
    }
}
