/* Stand-in for RxPermissions 0.9 for RxJava 1 (not on Maven Central): answers from the permission state Android holds. */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Each permission is answered with what Android holds for it now: granted or not, and whether a
 * rationale should be shown. No system dialog is shown.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;
    private boolean logging;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> out = new ArrayList<>();
        for (String p : permissions) {
            boolean granted = isGranted(p);
            boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            if (logging) {
                Log.d(TAG, p + " granted=" + granted);
            }
            out.add(new Permission(p, granted, rationale));
        }
        return Observable.from(out);
    }
}
