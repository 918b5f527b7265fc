/*
 * Sends the user to a settings page where the app can be allowed to start itself.
 * openPermissionSettings matches the lower-cased manufacturer against a table of maker-specific
 * activities and tries each matching row through start, which reports whether the launch worked.
 * If nothing launched, it opens the app's details page in system settings. init must have stored a
 * context first.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the phone maker's auto-start settings page, so the user can let the app start itself and
 * keep recording the track. Falls back to the app's own details page in system settings.
 */
public class AutoStartPermissionHelper {

    /**
     * Set by init, which prefers the application context and uses the given context only when
     * getApplicationContext returns null.
     */
    private static Context appContext;

    /**
     * Auto-start manager pages by maker (lower-case Build.MANUFACTURER).
     */
    private static final String[][] AUTO_START_PAGES = {
            {"xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"huawei", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"honor", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"oppo", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"vivo", "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"meizu", "com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"},
            {"samsung", "com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity"},
            {"letv", "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
    };

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Needs init to have run; does nothing before that.
     */
    public static void openPermissionSettings() {
        if (appContext == null) {
            return;
        }
        // A null manufacturer becomes an empty string, which matches no row, so the code goes
        // straight to the details page.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        for (String[] page : AUTO_START_PAGES) {
            // Rows are checked in table order. A row whose activity cannot be started is skipped
            // and the loop goes on, and the first row that starts ends the method.
            if (maker.equals(page[0])) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(page[1], page[2]));
                if (start(intent)) {
                    return;
                }
            }
        }
        // Reached when no row matched the maker or none of the matching pages could be started.
        // The result of this last attempt is not used.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", appContext.getPackageName(), null));
        start(intent);
    }

    private static boolean start(Intent intent) {
        // NEW_TASK is added because the activity is started from the stored context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            appContext.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
