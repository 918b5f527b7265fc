/*
 * Phone-dialling helpers built on the system dialer and the CALL_PHONE permission.
 * showCallConfirmDialog and showContactPicker choose the number. callPhone then requests the
 * permission and opens the dialer if it is granted. When the confirm dialog finds the permission
 * missing, showCallPermissionDialog explains the request first and then calls callPhone. Several
 * methods cast the Context to Activity, so they need an Activity context.
 */
package app.util;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.tbruyelle.rxpermissions.Permission;
import rx.functions.Action1;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixvoro.android.olddriver.model.response.ContactResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;

import java.util.List;

public class PhoneUtils {
    public static void dialPhone(String phone, Context context) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still presses call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    public static void callPhone(final String phone, final Context context) {
        // If the context is not an Activity, this cast throws ClassCastException.
        RxPermissions request = new RxPermissions((Activity) context);
        request.setLogging(true);
        request.requestEach(Manifest.permission.CALL_PHONE).subscribe(new Action1<Permission>() {
            @Override
            public void call(Permission result) {
                // If granted, the dialer opens. A denial the system will no longer prompt for
                // leads to the settings dialog. An ordinary denial does nothing.
                if (result.granted) {
                    dialPhone(phone, context);
                } else if (!result.shouldShowRequestPermissionRationale){
                    PermissionUtils.showGoSettingsDialog((Activity) context, "禁止后将无法拨打电话，请前往设置打开电话权限");
                }
            }
        });
    }

    public static void showHotlineDialog(Context context) {
        // Passes the fixed hotline number to the confirmation dialog.
        showCallConfirmDialog(context, "4000000000");
    }

    public static void showCallConfirmDialog(final Context context, final String phone) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setMessage("确定拨打" + phone + "?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // isGranted reads the current state without prompting. If the permission is
                // missing, an explaining dialog comes before the system prompt.
                boolean permissionCall = new RxPermissions((Activity) context).isGranted(Manifest.permission.CALL_PHONE);
                if (!permissionCall) {
                    showCallPermissionDialog((Activity) context, phone);
                } else {
                    dialPhone(phone, context);
                }
            }
        });
        // A null listener only closes the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    public static void showCallPermissionDialog(final Activity activity, final String phone) {
        new SystemDialog(activity).setTitleText("权限申请").setContentText("为了您可以正常在该应用内拨打电话，需要获取电话拨打权限,请点击【下一步】，然后选择【始终允许】").setLeftButton("以后再说", new SystemDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SystemDialog dialog) {
                dialog.dismiss();
            }
        }).setRightButton("下一步", new SystemDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SystemDialog dialog) {
                // callPhone requests the permission and opens the dialer once it is granted.
                PhoneUtils.callPhone(phone, activity);
                dialog.dismiss();
            }
        }).show();
    }

    public static void showContactPicker(final List<ContactResModel> contacts, final Context context) {
        String[] arr = new String[contacts.size()];
        for (int i = 0; i < contacts.size(); i++) {
            // Items are built in list order as name and number separated by a space, so the
            // clicked index maps straight back into contacts.
            arr[i] = contacts.get(i).name + " " + contacts.get(i).phone;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setItems(arr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                String phone = contacts.get(id).phone;
                // The chosen number goes straight to callPhone, which prompts for the permission
                // without the explaining dialog.
                PhoneUtils.callPhone(phone, context);
            }
        });
        builder.setCancelable(true);
        builder.show();
    }
}
