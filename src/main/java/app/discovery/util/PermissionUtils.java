/*
 * Checks and requests runtime permissions for either an Activity or a framework Fragment.
 * allGranted reads the results handed back after a request. requestPermissions collects the
 * permissions not yet granted and either requests them at once or first shows a confirmation
 * dialog whose OK button makes the request. The request goes through ActivityCompat for an
 * Activity and through PermissionCompat for a Fragment.
 */
package app.discovery.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;
import app.permission.PermissionCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static boolean allGranted(int[] grantResults) {
        // An empty result array counts as not granted; otherwise every entry must be
        // PERMISSION_GRANTED.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false when nothing needs requesting and true when a request or the dialog was
     * issued, so true means the answer arrives later with requestCode. Example: with CAMERA
     * granted and RECORD_AUDIO not, only RECORD_AUDIO is requested.
     */
    public static boolean requestPermissions(Object target, final int requestCode, final String... permissions) {

        Activity activity = null;
        // For any other kind of target no request is issued further down, since both request
        // branches test for Activity or Fragment.
        if (target instanceof Activity) {
            activity = (Activity) target;
        } else if (target instanceof Fragment) {
            activity = ((Fragment) target).getActivity();
        }

        List<String> requestList = new ArrayList<>();
        boolean shouldShowRequestPermissionRationale = false; //是否显示询问理由
        for (String permission : permissions) {
            boolean needRequest;
            try {
                if (ContextCompat.checkSelfPermission(activity, permission)
                        == PackageManager.PERMISSION_GRANTED) {
                    needRequest = false;
                } else {
                    requestList.add(permission);
                    needRequest = true;
                }
            } catch (Exception e) {
                // If the check throws, the permission is treated as not needed before Android M,
                // where permissions are granted at install, and as needing a request from M on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    needRequest = false;
                } else {
                    requestList.add(permission);
                    needRequest = true;
                }
            }

            // The flag takes the negated result of ActivityCompat's rationale check and, once
            // true, stays true because later permissions skip the check, so one hit decides the
            // dialog for the whole call.
            if (needRequest && !shouldShowRequestPermissionRationale) {
                try {
                    shouldShowRequestPermissionRationale =
                            !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String[] deniedPermissions = requestList.toArray(new String[requestList.size()]);
        if (deniedPermissions == null || deniedPermissions.length <= 0) {
            return false;
        } else if (shouldShowRequestPermissionRationale) {
            {
                // Choosing cancel requests nothing, yet the method has already returned true.
                new AlertDialog.Builder(activity)
                        .setMessage("该操作需要获取权限...")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (target instanceof Activity) {
                                    ActivityCompat.requestPermissions((Activity) target, deniedPermissions, requestCode);
                                } else if (target instanceof Fragment) {
                                    PermissionCompat.requestPermissions((Fragment) target, deniedPermissions, requestCode);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
            return true;
        } else {
            // Without the dialog the request is made directly.
            if (target instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) target, deniedPermissions, requestCode);
            } else if (target instanceof Fragment) {
                PermissionCompat.requestPermissions((Fragment) target, deniedPermissions, requestCode);
            }
            return true;
        }
    }

}
