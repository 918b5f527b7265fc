/*
 * Maps LocationModel objects to rows of the LOCATION_MODEL SQLite table through greenDAO's
 * AbstractDao, keyed by the Long mId. Each Properties ordinal, the matching column in createTable,
 * the bind index minus one, and the cursor offset from the row start all refer to the same field.
 * Writes go through bindValues and reads through readEntity, and both pass mTime through the same
 * converter instance, which stores a DateTime as TEXT. A null field is left unbound, so it is
 * stored as NULL and read back as null. After an insert, the generated row id is written back into
 * the entity.
 */
package com.ixvoro.android.olddriver.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import converter.UserDetailsView;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.joda.time.DateTime;

/**
 * DAO for table "LOCATION_MODEL".
 */
public class LocationModelDao extends AbstractDao<LocationModel, Long> {

    /**
     * The same literal name is repeated in the createTable and dropTable SQL, so renaming it means
     * changing all three places.
     */
    public static final String TABLENAME = "LOCATION_MODEL";

    /**
     * Properties of entity LocationModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal 0 and the true flag mark _id as the primary key. The ordinal must match the
         * column's position in createTable and its cursor offset in readEntity.
         */
        public final static Property MId = new Property(0, Long.class, "mId", true, "_id");
        public final static Property MLatitude = new Property(1, Double.class, "mLatitude", false, "M_LATITUDE");
        public final static Property MLongitude = new Property(2, Double.class, "mLongitude", false, "M_LONGITUDE");
        public final static Property MAccuracy = new Property(3, Float.class, "mAccuracy", false, "M_ACCURACY");
        public final static Property MAddress = new Property(4, String.class, "mAddress", false, "M_ADDRESS");
        public final static Property MCountry = new Property(5, String.class, "mCountry", false, "M_COUNTRY");
        public final static Property MProvince = new Property(6, String.class, "mProvince", false, "M_PROVINCE");
        public final static Property MCity = new Property(7, String.class, "mCity", false, "M_CITY");
        public final static Property MCityCode = new Property(8, String.class, "mCityCode", false, "M_CITY_CODE");
        public final static Property MDistrict = new Property(9, String.class, "mDistrict", false, "M_DISTRICT");
        public final static Property MStreet = new Property(10, String.class, "mStreet", false, "M_STREET");
        public final static Property MStreetNum = new Property(11, String.class, "mStreetNum", false, "M_STREET_NUM");
        public final static Property MSpeed = new Property(12, Float.class, "mSpeed", false, "M_SPEED");
        /**
         * Declared as String because the column holds the converter's text form of the DateTime,
         * not the DateTime object itself.
         */
        public final static Property MTime = new Property(13, String.class, "mTime", false, "M_TIME");
    }

    /**
     * One converter per DAO, used on both the write path and the read path, so values it writes
     * must be text it can parse back.
     */
    private final UserDetailsView mTimeConverter = new UserDetailsView();

    public LocationModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session variant lets greenDAO attach this DAO to a DaoSession.
     */
    public LocationModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, running this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id means a row inserted with a NULL id gets a new key. The column
        // order here fixes the ordinals used throughout the class.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mId
                "\"M_LATITUDE\" REAL," + // 1: mLatitude
                "\"M_LONGITUDE\" REAL," + // 2: mLongitude
                "\"M_ACCURACY\" REAL," + // 3: mAccuracy
                "\"M_ADDRESS\" TEXT," + // 4: mAddress
                "\"M_COUNTRY\" TEXT," + // 5: mCountry
                "\"M_PROVINCE\" TEXT," + // 6: mProvince
                "\"M_CITY\" TEXT," + // 7: mCity
                "\"M_CITY_CODE\" TEXT," + // 8: mCityCode
                "\"M_DISTRICT\" TEXT," + // 9: mDistrict
                "\"M_STREET\" TEXT," + // 10: mStreet
                "\"M_STREET_NUM\" TEXT," + // 11: mStreetNum
                "\"M_SPEED\" REAL," + // 12: mSpeed
                "\"M_TIME\" TEXT);"); // 13: mTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a table that is absent does not raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocationModel entity) {
        // The statement is reused across entities. Without clearing, a field that is null now
        // would keep the value bound for the previous entity.
        stmt.clearBindings();

        Long mId = entity.getMId();
        if (mId != null) {
            // Bind positions are one-based: ordinal 0 binds at 1, and mLatitude at ordinal 1 binds
            // at 2. A null id stays unbound, so SQLite assigns the key.
            stmt.bindLong(1, mId);
        }

        Double mLatitude = entity.getMLatitude();
        if (mLatitude != null) {
            stmt.bindDouble(2, mLatitude);
        }

        Double mLongitude = entity.getMLongitude();
        if (mLongitude != null) {
            stmt.bindDouble(3, mLongitude);
        }

        Float mAccuracy = entity.getMAccuracy();
        if (mAccuracy != null) {
            // Float values are widened to double for the REAL column and narrowed again with
            // getFloat when read.
            stmt.bindDouble(4, mAccuracy);
        }

        String mAddress = entity.getMAddress();
        if (mAddress != null) {
            stmt.bindString(5, mAddress);
        }

        String mCountry = entity.getMCountry();
        if (mCountry != null) {
            stmt.bindString(6, mCountry);
        }

        String mProvince = entity.getMProvince();
        if (mProvince != null) {
            stmt.bindString(7, mProvince);
        }

        String mCity = entity.getMCity();
        if (mCity != null) {
            stmt.bindString(8, mCity);
        }

        String mCityCode = entity.getMCityCode();
        if (mCityCode != null) {
            stmt.bindString(9, mCityCode);
        }

        String mDistrict = entity.getMDistrict();
        if (mDistrict != null) {
            stmt.bindString(10, mDistrict);
        }

        String mStreet = entity.getMStreet();
        if (mStreet != null) {
            stmt.bindString(11, mStreet);
        }

        String mStreetNum = entity.getMStreetNum();
        if (mStreetNum != null) {
            stmt.bindString(12, mStreetNum);
        }

        Float mSpeed = entity.getMSpeed();
        if (mSpeed != null) {
            stmt.bindDouble(13, mSpeed);
        }

        DateTime mTime = entity.getMTime();
        if (mTime != null) {
            // The DateTime is stored as the converter's string, matching the String type of
            // Properties.MTime.
            stmt.bindString(14, mTimeConverter.convertToDatabaseValue(mTime));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's own SQLiteStatement. Any
     * change to the column layout must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocationModel entity) {
        stmt.clearBindings();

        Long mId = entity.getMId();
        if (mId != null) {
            stmt.bindLong(1, mId);
        }

        Double mLatitude = entity.getMLatitude();
        if (mLatitude != null) {
            stmt.bindDouble(2, mLatitude);
        }

        Double mLongitude = entity.getMLongitude();
        if (mLongitude != null) {
            stmt.bindDouble(3, mLongitude);
        }

        Float mAccuracy = entity.getMAccuracy();
        if (mAccuracy != null) {
            stmt.bindDouble(4, mAccuracy);
        }

        String mAddress = entity.getMAddress();
        if (mAddress != null) {
            stmt.bindString(5, mAddress);
        }

        String mCountry = entity.getMCountry();
        if (mCountry != null) {
            stmt.bindString(6, mCountry);
        }

        String mProvince = entity.getMProvince();
        if (mProvince != null) {
            stmt.bindString(7, mProvince);
        }

        String mCity = entity.getMCity();
        if (mCity != null) {
            stmt.bindString(8, mCity);
        }

        String mCityCode = entity.getMCityCode();
        if (mCityCode != null) {
            stmt.bindString(9, mCityCode);
        }

        String mDistrict = entity.getMDistrict();
        if (mDistrict != null) {
            stmt.bindString(10, mDistrict);
        }

        String mStreet = entity.getMStreet();
        if (mStreet != null) {
            stmt.bindString(11, mStreet);
        }

        String mStreetNum = entity.getMStreetNum();
        if (mStreetNum != null) {
            stmt.bindString(12, mStreetNum);
        }

        Float mSpeed = entity.getMSpeed();
        if (mSpeed != null) {
            stmt.bindDouble(13, mSpeed);
        }

        DateTime mTime = entity.getMTime();
        if (mTime != null) {
            stmt.bindString(14, mTimeConverter.convertToDatabaseValue(mTime));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the key is at offset plus
        // its ordinal, 0. A NULL key gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocationModel readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL before it is read, because getLong and getDouble would
        // return 0 instead of null. The constructor's arguments must stay in column order.
        LocationModel entity = new LocationModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mId
                cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // mLatitude
                cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // mLongitude
                cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // mAccuracy
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mAddress
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mCountry
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mProvince
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mCity
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mCityCode
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mDistrict
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mStreet
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mStreetNum
                cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // mSpeed
                cursor.isNull(offset + 13) ? null : mTimeConverter.convertToEntityProperty(cursor.getString(offset + 13)) // mTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocationModel entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the constructing
        // overload, which keeps the object's identity and its mType.
        entity.setMId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMLatitude(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setMLongitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setMAccuracy(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setMAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMCountry(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMProvince(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMCityCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMDistrict(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMStreet(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMStreetNum(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMSpeed(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setMTime(cursor.isNull(offset + 13) ? null : mTimeConverter.convertToEntityProperty(cursor.getString(offset + 13)));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocationModel entity, long rowId) {
        // Storing the row id lets later update and delete calls find the same row through getKey.
        entity.setMId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocationModel entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getMId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocationModel entity) {
        // Unlike getKey, this expects a non-null entity. A new entity whose mId is null reports no
        // key.
        return entity.getMId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update calls for these entities.
        return true;
    }

}
