/*
 * Lazily created singleton over a private SharedPreferences file holding cleanup and notification
 * settings. Getters return defaults when nothing is stored: 30 for the clean day, true for
 * auto-clean, 10 for the notification maximum and 0 for the notification id. Setters write with
 * apply, which updates memory at once and saves to disk asynchronously.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppContextHolder;

public class SettingsPrefs {

    private static final String key_clean_day = "key_clean_day";
    private static final String key_is_auto_clean = "key_is_auto_clean";
    private static final String KEY_MAX_NOTIFICATION = "KEY_MAX_NOTIFICATION";
    private static final String KEY_NOTIFICATION_ID = "KEY_NOTIFICATION_ID";

    private static final String DEFAULT_PREFS_NAME = "sp_name";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SettingsPrefs instance = null;

    public static SettingsPrefs getInstance() {
        if (instance == null) {
            synchronized (SettingsPrefs.class) {
                if (instance == null) {
                    instance = new SettingsPrefs();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs = null;

    /**
     * Every instance opens the same named file, so values written through one are seen by the
     * others.
     */
    public SettingsPrefs() {
        prefs = AppContextHolder.getContext().getSharedPreferences(DEFAULT_PREFS_NAME,
                                                          Context.MODE_PRIVATE);
    }

    public long getCleanDay() {
        return prefs.getLong(key_clean_day, 30);
    }

    public boolean isAutoClean() {
        return prefs.getBoolean(key_is_auto_clean, true);
    }

    public int getMaxNotification() {
        return prefs.getInt(KEY_MAX_NOTIFICATION, 10);
    }

    public int getNotificationId() {
        return prefs.getInt(KEY_NOTIFICATION_ID, 0);
    }

    public void setCleanDay(long day) {
        prefs.edit().putLong(key_clean_day, day).apply();
    }

    public void setNotificationId(int id) {
        prefs.edit().putInt(KEY_NOTIFICATION_ID, id).apply();
    }
}
