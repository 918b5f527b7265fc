/*
 * Shows short toasts so that a new one replaces the previous instead of queueing behind it: the
 * last toast is kept in a static field and cancelled before the next is shown.
 */
package app.discovery.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    static Toast toast;

    public static void showToast(Context context, String text) {
        // A null context or empty text shows nothing and leaves the current toast alone.
        if (null == context || TextUtils.isEmpty(text)) {
            return;
        }

        if (null != toast) {
            toast.cancel();
        }

        // The application context is used so the toast does not keep the caller's context.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

}
