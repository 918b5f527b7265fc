/*
 * Keeps per-day usage counters in SharedPreferences, one JSON string per date key holding
 * NetCallCount, TotalCharCount and NetCharCount. Each add or increment method reads today's
 * object, bumps one field and writes the whole object back under today's key. initPrefs must be
 * called first, since every read and write goes through the static prefs.
 */
package speech.tts;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyCallCounter {

    private static SharedPreferences prefs;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static void addTotalCharCount(int count) {
        JSONObject stats = getTodayStats();
        int total = 0;
        try {
            // If the field is missing or not an int, total stays 0 and the saved value is just
            // count; otherwise, for example, 40 stored plus 12 saves 52.
            total = stats.getInt("TotalCharCount");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            try {
                // 原计数 + 本次字符数
                stats.put("TotalCharCount", total + count);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Saving in finally writes the object back even when reading the old value failed.
            saveStats(stats);
        }
    }

    /**
     * 本日调用次数统计
     */
    public static void incrementNetCallCount() {

        JSONObject stats = getTodayStats();
        int total = 0;
        try {
            total = stats.getInt("NetCallCount");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            try {
                // 原计数 + 1
                stats.put("NetCallCount", total + 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            saveStats(stats);
        }

    }

    public static void addNetCharCount(int count) {
        JSONObject stats = getTodayStats();
        int total = 0;
        try {
            total = stats.getInt("NetCharCount");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            try {
                // 原计数 + 本次字符数
                stats.put("NetCharCount", total + count);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            saveStats(stats);
        }
    }

    public static JSONObject loadStats(String key) {
        String string = prefs.getString(key, null);
        try {
            // A date with no saved entry yields a fresh object with all three counters at zero.
            if (TextUtils.isEmpty(string)) {
                JSONObject stats = new JSONObject();
                stats.put("NetCallCount", 0);
                stats.put("TotalCharCount", 0);
                stats.put("NetCharCount", 0);
                return stats;
            }
            return new JSONObject(string);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a stored string that fails to parse reaches here, and the caller then gets null.
        return null;
    }

    public static JSONObject getTodayStats() {
        // The key is the current local date in yyyy-MM-dd form, so each day starts a new counter
        // set while earlier days stay stored.
        String key = dateFormat.format(new Date(System.currentTimeMillis()));
        return loadStats(key);
    }

    public static void initPrefs(Context context) {
        prefs = context.getSharedPreferences("_CallCount", Context.MODE_PRIVATE);
    }

    public static void saveStats(JSONObject stats) {
        String key = dateFormat.format(new Date(System.currentTimeMillis()));
        prefs.edit().putString(key, stats.toString()).apply();
    }
}
