/*
 * Routes page views and events to EventAgent, and source events to Firebase Analytics as well.
 * Methods that take a Context use it directly. logEventWithSource uses the context stored by
 * setContext instead, so setContext must be called first.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

import stats.EventAgent;

public class EventTracker {

    private static Context appContext;

    public static void setContext(Context context) {
        appContext = context;
    }

    public static void logPageView(Context context, String pageName) {
        EventAgent.getInstance().logPageView(context, pageName);
    }

    public static void logEventWithParam(Context context, String event, String key, String value) {
        // The single key and value become a one-field JSON object; on a JSONException the trace is
        // printed and nothing is sent.
        JSONObject object = new JSONObject();
        try {
            object.put(key, value);
            EventAgent.getInstance().logEventWithParams(context, event, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logEventWithSource(String business, String source) {
        // Both sinks get the same name, business and source joined by a hyphen, so "pay" and
        // "banner" give "pay-banner".
        EventAgent.getInstance().logPageView(appContext, business + "-" + source);
        FirebaseAnalytics.getInstance(appContext)
                .logEvent(business + "-" + source, new Bundle());
    }
}
