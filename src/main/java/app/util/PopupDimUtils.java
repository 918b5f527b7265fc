/*
 * Dims the screen behind a PopupWindow that is already showing, by setting FLAG_DIM_BEHIND and a
 * dim amount on the popup's top-level window view. Returns true once the layout update is sent,
 * and false if the window manager is missing or any step throws.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.analytics.Logger;

public final class PopupDimUtils {


    public static boolean dimBackground(PopupWindow popupWindow, float bgAlpha) {
        try {
            View container;

            // The view that holds the window's LayoutParams sits at a different depth depending on
            // the case. A background adds a wrapping view, and Marshmallow and later add another
            // layer, so the walk up goes zero, one or two parents.
            if (popupWindow.getBackground() == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    container = (View) popupWindow.getContentView().getParent();
                } else {
                    container = popupWindow.getContentView();
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    container = (View) popupWindow.getContentView().getParent().getParent();
                } else {
                    container = (View) popupWindow.getContentView().getParent();
                }
            }
            Context context = container.getContext();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // The cast throws if the chosen view is not the window root, and the catch turns that
            // into false.
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
            p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // bgAlpha is the dim amount: 0 leaves the backdrop unchanged, 1 makes it fully dark.
            p.dimAmount = bgAlpha;
            if (wm != null) {
                wm.updateViewLayout(container, p);
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger.logDebug("PopupWindowUtils", e.getMessage());
            return false;
        }
        return true;
    }
}
