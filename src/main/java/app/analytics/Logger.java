/*
 * Reports throwables to Firebase Crashlytics through logException, next to level-named methods
 * that take a tag and a message.
 */
package app.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Logger {

    public static void logVerbose(String TAG, String message) {
    }

    public static void logDebug(String TAG, String message) {
    }

    public static void logInfo(String TAG, String message) {
    }

    public static void logError(String TAG, String message) {
    }

    public static void logException(String TAG, Throwable throwable) {
        // A null throwable is skipped, so callers may pass one unchecked.
        if (throwable != null) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }
}
