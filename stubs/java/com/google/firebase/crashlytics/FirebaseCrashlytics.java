/* Stand-in for Firebase Crashlytics (a crash-reporting service that needs the Firebase project set-up of the
   published app): records the exceptions it is given in the log. */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e("Crashlytics", "recorded", throwable);
    }
}
