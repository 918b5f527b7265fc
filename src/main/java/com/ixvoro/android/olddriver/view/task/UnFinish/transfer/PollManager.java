/*
 * Screenshot watcher built on a ContentObserver over the external images table. start registers
 * the observer once, and stop unregisters it. Between them, each changed uri is queried for its
 * display name, and when that name contains "screenshot" in any letter case, the uri string goes
 * to the listener unless it equals the previous key. Change callbacks run on the main looper. Only
 * the application context is kept, so the manager does not hold the caller's activity.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.transfer;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the media store while started and reports each new screenshot once, keyed by its uri:
 * a transfer code that must not be passed on as a screenshot is renewed when one is taken.
 */
public class PollManager {

    public interface OnPollListener {
        void onPoll(String uniqueKey);
    }

    private final Context context;
    private OnPollListener listener;
    private ContentObserver observer;
    /**
     * Last reported uri string; repeated notifications for the same uri are dropped, and the value
     * survives stop and start, so the same image is not reported again after a restart.
     */
    private String lastKey;

    private PollManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PollManager create(Context context) {
        return new PollManager(context);
    }

    public void setListener(OnPollListener listener) {
        this.listener = listener;
    }

    public void start() {
        // A second start while running would register a second observer and report each screenshot
        // twice.
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // A null uri has no row to query and is skipped.
                if (uri != null && isScreenshot(uri)) {
                    String key = uri.toString();
                    if (!key.equals(lastKey)) {
                        lastKey = key;
                        if (listener != null) {
                            listener.onPoll(key);
                        }
                    }
                }
            }
        };
        // The true flag also delivers changes to descendant uris, so individual image rows reach
        // onChange.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stop() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            // Clearing the field lets a later start register again; a second stop does nothing.
            observer = null;
        }
    }

    private boolean isScreenshot(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                // The match is by display name alone, lower-cased first, so e.g. Screenshot_01.png
                // qualifies; a row without a name does not.
                return name != null && name.toLowerCase().contains("screenshot");
            }
        } catch (Exception ignored) {
            // no permission to read the image: not reported
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }
}
