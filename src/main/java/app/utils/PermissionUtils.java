/*
 * Checks a runtime permission against the application context held by AppContextHolder and returns
 * true only when it is granted.
 */
package app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import app.core.AppContextHolder;

public class PermissionUtils {
    public static boolean hasPermission(String permission) {
        Context context = AppContextHolder.getInstance().getContext();
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
