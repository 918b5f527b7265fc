/*
 * Passes a fragment's permission request to a single delegate chosen once by platform version,
 * unless a non-null interceptor claims the request first. On API 23 and up the request goes to
 * Fragment.requestPermissions. On older releases the base delegate checks each permission through
 * PackageManager on the main thread. It then reports the results straight back to the fragment,
 * which must implement OnRequestPermissionsResultCallback.
 */
package app.permission;

import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

@Deprecated
public class PermissionCompat {
    /**
     * Set once in the static block below. Api24 inherits Api23's Fragment.requestPermissions path,
     * and Api15 inherits the base delegate's direct permission check.
     */
    static PermissionDelegate delegate;
    private static PermissionInterceptor permissionInterceptor;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            delegate = new PermissionCompatApi24();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            delegate = new PermissionCompatApi23();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            delegate = new PermissionCompatApi15();
        } else {
            delegate = new PermissionCompatBase();
        }
    }


    /**
     * An interceptor returning true consumes the request and the delegate is never called; false,
     * or no interceptor, falls through to the delegate.
     */
    @Deprecated
    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        if (permissionInterceptor == null || !permissionInterceptor.interceptRequestPermissions(fragment, permissions, requestCode)) {
            delegate.requestPermissions(fragment, permissions, requestCode);
        }
    }

    @Deprecated
    public interface OnRequestPermissionsResultCallback {
        @Deprecated
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    @Deprecated
    public interface PermissionInterceptor {
        @Deprecated
        boolean interceptRequestPermissions(Fragment fragment, String[] permissions, int requestCode);
    }

    interface PermissionDelegate {
        void requestPermissions(Fragment fragment, String[] permissions, int requestCode);
    }

    /**
     * Declares nothing of its own, so API 24 and up behave exactly as API 23.
     */
    static class PermissionCompatApi24 extends PermissionCompatApi23 {
    }

    static class PermissionCompatApi23 extends PermissionCompatApi15 {
        @Override
        public void requestPermissions(Fragment fragment, String[] strings, int requestCode) {
            fragment.requestPermissions(strings, requestCode);
        }
    }

    /**
     * Declares nothing of its own, so API 15 to 22 use the base delegate's check.
     */
    static class PermissionCompatApi15 extends PermissionCompatBase {
    }

    static class PermissionCompatBase implements PermissionDelegate {
        @Override
        public void requestPermissions(final Fragment fragment, final String[] permissions, final int requestCode) {
            // Posting to the main looper delivers the callback after requestPermissions returns,
            // so results arrive asynchronously as they would from the platform. The fragment is
            // cast to OnRequestPermissionsResultCallback inside the task, so a fragment without
            // that interface fails there with a ClassCastException.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    int[] grantResults = new int[permissions.length];
                    Context activity = fragment.getActivity();
                    if (activity != null) {
                        PackageManager packageManager = activity.getPackageManager();
                        String packageName = activity.getPackageName();
                        int permissionCount = permissions.length;

                        for (int i = 0; i < permissionCount; ++i) {
                            // checkPermission gives PackageManager.PERMISSION_GRANTED (0) or
                            // PERMISSION_DENIED (-1) for each permission.
                            grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                        }
                    } else {
                        // With no attached activity there is nothing to check against, so every
                        // permission is reported as -1, the value of PERMISSION_DENIED.
                        Arrays.fill(grantResults, -1);
                    }

                    ((PermissionCompat.OnRequestPermissionsResultCallback) fragment).onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            });
        }
    }
}
