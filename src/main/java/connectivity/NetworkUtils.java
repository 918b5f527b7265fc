/*
 * Answers connectivity questions from ConnectivityManager's active network and lets callers hear
 * connectivity broadcasts. init or registerListener stores an application context, and
 * activeNetwork falls back to BaseApplication's context when neither has run. Several method names
 * are aliases for the same connected check, and isWifiConnected adds a Wi-Fi type test.
 */
package connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixvoro.android.olddriver.application.BaseApplication;

/**
 * Connectivity checks on the application context that init() keeps.
 */
public final class NetworkUtils {

    /**
     * Set by init, or by registerListener if that runs first.
     */
    private static Context appContext;

    private NetworkUtils() {
    }

    public static void init(Context context, NetworkChangeListener listener) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (listener != null) {
            // A null listener registers nothing.
            registerListener(appContext, listener);
        }
    }

    /**
     * The listener gets the broadcast's action on every connectivity change.
     */
    public static void registerListener(Context context, final NetworkChangeListener listener) {
        // An already stored context is kept; the one passed here is used only when none is stored.
        if (appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        // Each call registers its own receiver on the application context, so every registered
        // listener hears each broadcast.
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The listener gets only the action string and must query the current state
                // itself, for example through isNetworkAvailable.
                listener.onEvent(intent.getAction());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static NetworkInfo activeNetwork() {
        Context context = appContext != null ? appContext : BaseApplication.getAppContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no context, no service, or no active network; callers treat that as
        // offline.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        // Requires connected, not merely present: a network that is still connecting counts as
        // false.
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkNormal() {
        return isNetworkAvailable();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork();
        // True only for a connected active network of Wi-Fi type; mobile data gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
