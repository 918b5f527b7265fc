/*
 * Shows short toasts through the application context and keeps at most one on screen. Each call
 * cancels the toast held in a shared static field before showing and storing the new one.
 */
package app.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixvoro.android.olddriver.application.BaseApplication;


public class ToastUtils {

  /**
   * The most recently shown toast, kept so the next call can cancel it.
   */
  static Toast toast;

  public static void showToast(Context context, int message) {
    // The resource-id variant checks only the context, not the message id.
    if (context == null) {
      return;
    }
    if (toast != null) toast.cancel();
    toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
    toast.show();
  }

  public static void showToastMessage(Context context, String message) {
    // A null context or an empty message returns early, leaving any current toast showing.
    if (context == null || TextUtils.isEmpty(message)) {
      return;
    }
    if (toast != null) toast.cancel();
    toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
    toast.show();
  }

  public static void showToast(Context context, String message) {
    showToastMessage(context, message);
  }

  /**
   * Shown on the application context.
   */
  public static void showToast(String message) {
    showToastMessage(BaseApplication.getAppContext(), message);
  }

  public static void show(String message) {
    showToast(message);
  }
}
