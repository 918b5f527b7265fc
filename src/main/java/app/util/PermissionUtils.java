/*
 * Runtime-permission helpers: checking grants, explaining a request in a dialog, asking for
 * storage and location through RxPermissions, and opening the app's system settings page.
 * requestPermissions is the entry point. When anything is missing, its dialog's next button calls
 * requestStorageAndLocation. That method shows the go-to-settings dialog once if a permission is
 * denied and the system will no longer prompt for it. That dialog's right button calls
 * openAppSettings. requestStorageAndLocation always asks for its own fixed set of permissions,
 * whatever was passed to requestPermissions.
 */
package app.util;

import androidx.core.content.ContextCompat;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tbruyelle.rxpermissions.Permission;
import rx.functions.Action1;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;

public class PermissionUtils {


    /**
     * 跳转至APP的应用详情包页面。实现方式为API版本分别调用。
     *
     * @param activity
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //  API 9及以上跳转至APP详情页面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Gingerbread and later open this app's details page. The package URI selects which
            // app to show.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            //系统版本2.2及以前,只能跳转至系统应用权限列表页面
            intent.setAction(Intent.ACTION_VIEW);
            // Older settings screens take the package name through a named extra instead of a data
            // URI.
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        activity.startActivity(intent);
    }

    /**
     * 检查权限是否全部获取
     *
     * @param context
     * @param permissions
     * @return true - 权限全部获取 否则没有
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        // Before Marshmallow, permissions are granted at install, so the method returns true
        // without checking. With an empty list it also returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                Log.i("PERMISSIONS_TAG", "checkPermissions: " + permission + "==" + ContextCompat.checkSelfPermission(context, permission));
                // Stops at the first permission that is not granted.
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    public static void requestStorageAndLocation(Activity activity) {
        // RxPermissions shows the system prompt. requestEach emits one Permission result for each
        // requested name.
        RxPermissions request = new RxPermissions(activity);
        request.setLogging(true);
        request.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                .subscribe(new Action1<Permission>() {
                    // Belongs to this one subscription, so the settings dialog appears at most
                    // once even if several permissions are denied for good.
                    private boolean shown;

                    @Override
                    public void call(Permission result) {
                        // A denied permission with no rationale to show means the system will not
                        // prompt again, so only the settings page can grant it. An ordinary denial
                        // does nothing here.
                        if (!shown && !result.granted && !result.shouldShowRequestPermissionRationale) {
                            shown = true;
                            PermissionUtils.showGoSettingsDialog(activity, "前往设置打开位置和文件权限");
                        }
                    }
                });
    }

    public static void showGoSettingsDialog(Activity activity, String msg) {
        // Cannot be cancelled by touching outside. The right button opens settings and then closes
        // the dialog; the left button only closes it.
        new SystemDialog(activity).setTitleText("提示")
                .setContentText(msg).enableCanceledOnTouchOutside(false).setLeftButton("取消", new SystemDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SystemDialog dialog) {
                dialog.close();
            }
        }).setRightButton("去设置", new SystemDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SystemDialog dialog) {
                PermissionUtils.openAppSettings(activity);
                dialog.close();
            }
        }).show();
    }

    /**
     * 申请权限
     *
     * @param permissions 权限列表
     */
    public static boolean requestPermissions(final Activity activity, String... permissions) {
        //检查权限
        for (String permission : permissions) {
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                break;
            }
        }
        // Returns true at once, with no UI, only when everything is already granted. Otherwise it
        // returns false immediately and the user's answer comes later through the dialog and
        // prompt callbacks, so false does not mean the user refused.
        if (!checkPermissions(activity, permissions)) {
            new SystemDialog(activity).setTitleText("权限申请").enableCanceledOnTouchOutside(false).setContentText(
                    "为了获取您的打卡位置及执行任务时的完整轨迹，需要获取位置和文件权限,请点击【下一步】，然后选择【始终允许】").setLeftButton("以后再说", new SystemDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(SystemDialog dialog) {
                    dialog.dismiss();
                }
            }).setRightButton("下一步", new SystemDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(SystemDialog dialog) {
                    // Requests the fixed storage and location set, not the permissions passed to
                    // this method.
                    PermissionUtils.requestStorageAndLocation(activity);
                    dialog.dismiss();
                }
            }).show();
            return false;
        } else {
            return true;
        }
    }
}
