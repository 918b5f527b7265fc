package startup;

import android.content.Context;

import app.core.AppContextHolder;

/**
 * Stores the application context in AppContextHolder at start-up, so SettingsPrefs and the other
 * helpers that read AppContextHolder.getContext() work before the push client is set up.
 */
public class ContextInitializer {

    public static void init(Context context) {
        AppContextHolder.attach(context);
    }
}
