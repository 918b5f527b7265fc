/*
 * Stores recorded API calls in one SQLite table and answers the queries the net monitor screens
 * need. init keeps an application context, and getInstance lazily creates one shared helper over
 * it. insert writes a NetRecord and stores the new row id back into it. The per-URL figures (min,
 * max, average, count, success rate) all go through aggregate, which runs one SQL expression over
 * that URL's rows and rounds the result to a long. queryRecords lists a URL's records with
 * optional day bounds and a whitelisted sort column, mapping each row back through read.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import tuple.NetRecord;

/**
 * Local store of recorded API calls for the net monitor screens. init must run (MonitorManager
 * does it) before getInstance; the queries block, so call them off the main thread.
 */
public class NetDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "netmonitor.db";
    /**
     * Raising this makes onUpgrade run on existing databases.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "net_record";
    /**
     * 86,400,000 ms, added to the "to" day so that whole day's records are included.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * Columns the record list may be ordered by; any other name orders by requestTime.
     */
    private static final List<String> ORDER_FIELDS = Arrays.asList(
            "requestTime", "requestLength", "responseLength", "costTime");

    private static Context appContext;
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built helper
     * to other threads.
     */
    private static volatile NetDatabase instance;

    private NetDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Only stores the context; nothing is opened until getInstance is called and a query runs.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The fast path skips the lock once the helper exists, and the inner check under the lock
     * keeps two threads from each creating one. Throws until init has run.
     */
    public static NetDatabase getInstance() {
        if (instance == null) {
            synchronized (NetDatabase.class) {
                if (instance == null) {
                    if (appContext == null) {
                        throw new IllegalStateException("NetDatabase.init has not run");
                    }
                    // SQLiteOpenHelper opens the file lazily, on the first getReadableDatabase or
                    // getWritableDatabase call.
                    instance = new NetDatabase(appContext);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Times and sizes are INTEGER columns filled from longs; id autoincrements and is read
        // back by insert.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, host TEXT, path TEXT, protocol TEXT, "
                + "method TEXT, type TEXT, clientIp TEXT, serverIp TEXT, code INTEGER, status INTEGER, "
                + "requestTime INTEGER, responseTime INTEGER, requestLength INTEGER, responseLength INTEGER, "
                + "costTime INTEGER, sequence TEXT, linkId TEXT, uploadStatus INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it, so stored records are lost on
        // upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public long insert(NetRecord record) {
        ContentValues values = new ContentValues();
        values.put("url", record.url);
        values.put("host", record.host);
        values.put("path", record.path);
        values.put("protocol", record.protocol);
        values.put("method", record.method);
        values.put("type", record.type);
        values.put("clientIp", record.clientIp);
        values.put("serverIp", record.serverIp);
        values.put("code", record.code);
        values.put("status", record.status);
        values.put("requestTime", record.requestTime);
        values.put("responseTime", record.responseTime);
        values.put("requestLength", record.requestLength);
        values.put("responseLength", record.responseLength);
        values.put("costTime", record.costTime);
        values.put("sequence", record.sequence);
        values.put("linkId", record.linkId);
        values.put("uploadStatus", record.uploadStatus);
        // SQLiteDatabase.insert returns -1 on error, and that -1 is then also stored in record.id.
        record.id = getWritableDatabase().insert(TABLE, null, values);
        return record.id;
    }

    /**
     * Distinct URLs, in the order they were first recorded.
     */
    public List<String> getUrls() {
        List<String> urls = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT url FROM " + TABLE + " WHERE url IS NOT NULL GROUP BY url ORDER BY MIN(id)", null);
        try {
            while (cursor.moveToNext()) {
                urls.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return urls;
    }

    public long getMaxCostTime(String url) {
        return aggregate("MAX(costTime)", url);
    }

    public long getMinCostTime(String url) {
        return aggregate("MIN(costTime)", url);
    }

    public long getAveCostTime(String url) {
        // AVG is rounded by aggregate, so costs of 10 and 11 give 11 (10.5 rounded).
        return aggregate("AVG(costTime)", url);
    }

    public long getMaxRequestLength(String url) {
        return aggregate("MAX(requestLength)", url);
    }

    public long getMinRequestLength(String url) {
        return aggregate("MIN(requestLength)", url);
    }

    public long getAveRequestLength(String url) {
        return aggregate("AVG(requestLength)", url);
    }

    public long getMaxResponseLength(String url) {
        return aggregate("MAX(responseLength)", url);
    }

    public long getMinResponseLength(String url) {
        return aggregate("MIN(responseLength)", url);
    }

    public long getAveResponseLength(String url) {
        return aggregate("AVG(responseLength)", url);
    }

    public long getSize(String url) {
        // COUNT(*) over the URL's rows, which is 0 for an unknown URL.
        return aggregate("COUNT(*)", url);
    }

    /**
     * Percentage (0-100) of the URL's records whose HTTP code is 200; 0 with no records.
     */
    public long getSuccessRate(String url) {
        long size = getSize(url);
        // Checked first so the division below never sees zero.
        if (size == 0) {
            return 0;
        }
        // Integer math truncates, so 2 successes out of 3 give 200 / 3 = 66.
        return aggregate("SUM(CASE WHEN code = 200 THEN 1 ELSE 0 END)", url) * 100 / size;
    }

    /**
     * The expression becomes part of the SQL text while url is bound as an argument; every caller
     * passes a fixed expression.
     */
    private long aggregate(String expression, String url) {
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT " + expression + " FROM " + TABLE + " WHERE url = ?", new String[]{url});
        try {
            // No row, or a NULL result such as MIN over zero rows, gives 0. Values are read as
            // double so AVG keeps its fraction until Math.round.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Math.round(cursor.getDouble(0)) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Records of url between the days timeFrom and timeTo (both "yyyy-M-d", inclusive; text that
     * is no date sets no bound), ordered by orderBy ("降序" in sorting means descending).
     */
    public List<NetRecord> queryRecords(String timeFrom, String timeTo, String url, String orderBy, String sorting) {
        StringBuilder where = new StringBuilder("url = ?");
        List<String> args = new ArrayList<>();
        args.add(url);
        Long from = parseDay(timeFrom);
        if (from != null) {
            where.append(" AND requestTime >= ?");
            args.add(Long.toString(from));
        }
        Long to = parseDay(timeTo);
        if (to != null) {
            where.append(" AND requestTime < ?");
            // The upper bound is exclusive at the start of the day after timeTo, so timeTo's whole
            // day is included.
            args.add(Long.toString(to + DAY_MILLIS));
        }
        // Only the four whitelisted column names reach ORDER BY; anything else, null included,
        // sorts by requestTime.
        String order = ORDER_FIELDS.contains(orderBy) ? orderBy : "requestTime";
        // Any sorting text other than "降序" sorts ascending.
        order += "降序".equals(sorting) ? " DESC" : " ASC";

        List<NetRecord> records = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, where.toString(),
                args.toArray(new String[0]), null, null, order);
        try {
            while (cursor.moveToNext()) {
                records.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    private static Long parseDay(String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
        // Non-lenient parsing makes impossible days fail instead of rolling into the next month.
        format.setLenient(false);
        try {
            // The text is trimmed first; unparsable text returns null, which queryRecords treats
            // as no bound.
            return format.parse(text.trim()).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static NetRecord read(Cursor cursor) {
        NetRecord record = new NetRecord();
        // Columns are found by name, which fits the all-columns query in queryRecords.
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing.
        record.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        record.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        record.host = cursor.getString(cursor.getColumnIndexOrThrow("host"));
        record.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
        record.protocol = cursor.getString(cursor.getColumnIndexOrThrow("protocol"));
        record.method = cursor.getString(cursor.getColumnIndexOrThrow("method"));
        record.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
        record.clientIp = cursor.getString(cursor.getColumnIndexOrThrow("clientIp"));
        record.serverIp = cursor.getString(cursor.getColumnIndexOrThrow("serverIp"));
        record.code = cursor.getInt(cursor.getColumnIndexOrThrow("code"));
        record.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
        record.requestTime = cursor.getLong(cursor.getColumnIndexOrThrow("requestTime"));
        record.responseTime = cursor.getLong(cursor.getColumnIndexOrThrow("responseTime"));
        record.requestLength = cursor.getLong(cursor.getColumnIndexOrThrow("requestLength"));
        record.responseLength = cursor.getLong(cursor.getColumnIndexOrThrow("responseLength"));
        record.costTime = cursor.getLong(cursor.getColumnIndexOrThrow("costTime"));
        record.sequence = cursor.getString(cursor.getColumnIndexOrThrow("sequence"));
        record.linkId = cursor.getString(cursor.getColumnIndexOrThrow("linkId"));
        record.uploadStatus = cursor.getInt(cursor.getColumnIndexOrThrow("uploadStatus"));
        return record;
    }
}
