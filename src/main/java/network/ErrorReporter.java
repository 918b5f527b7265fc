package network;

import android.util.Log;

/**
 * Where request errors go: warnings and failures are written to the log.
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, "request failed", throwable);
    }
}
