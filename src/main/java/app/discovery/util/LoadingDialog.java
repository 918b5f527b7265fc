/*
 * Keeps at most one progress dialog in a static field: showing a new one first dismisses the old
 * one, and dismissLoading closes and forgets it.
 */
package app.discovery.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void dismissLoading() {
        try {
            if (dialog != null) dialog.dismiss();
            dialog = null;
        } catch (Exception e) {
            Log.e("LoadingDialog", "dismissLoading error", e);
        }
    }

    public static void applyCancelable(boolean cancelable) {
        if (null == dialog) return;
        dialog.setCancelable(cancelable);
        // Touches outside never cancel the dialog, whatever cancelable says; cancelable only
        // governs the back key.
        dialog.setCanceledOnTouchOutside(false);
    }

    public static void showLoading(Context context, String msg) {
        // Plain loading dialogs can be cancelled.
        showLoadingWithCancel(context, msg, true);
    }

    public static void showLoadingWithCancel(Context context, String msg, boolean cancelable) {
        dismissLoading();
        dialog = new ProgressDialog(context);
        applyCancelable(cancelable);
        dialog.setMessage(msg);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
