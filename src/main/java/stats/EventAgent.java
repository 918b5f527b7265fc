package stats;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Page views and events for the statistics service; each one goes to logcat.
 */
public class EventAgent {
    private static final String TAG = "EventAgent";

    private static final EventAgent instance = new EventAgent();

    public static EventAgent getInstance() {
        return instance;
    }

    public void logPageView(Context context, String pageName) {
        Log.d(TAG, "page:" + pageName);
    }

    public void logEventWithParams(Context context, String event, JSONObject params) {
        Log.d(TAG, "event:" + event + " " + params);
    }
}
