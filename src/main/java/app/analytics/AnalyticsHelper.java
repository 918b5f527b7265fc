/*
 * Sends Firebase Analytics events using the context stored by setContext, which must run before
 * logEvent.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {

    private static Context appContext;

    public static void setContext(Context context) {
        appContext = context;
    }

    public static void logEvent(String business, String event) {
        // The name joins both parts with an underscore, so "home" and "open" give "home_open"; no
        // parameters are attached.
        FirebaseAnalytics.getInstance(appContext)
                .logEvent(business + "_" + event, new Bundle());
    }

    public static void setEnabled(String status, boolean enabled) {
    }
}
