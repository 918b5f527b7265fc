/*
 * Static helpers that hide, show, toggle or suppress the soft keyboard through the system
 * InputMethodManager. Hiding needs a window token, so each hide method first finds a view in the
 * right window. Showing needs the target EditText to hold focus first. disableSoftInput works
 * another way: it sets the activity's soft-input mode and turns off keyboard-on-focus for one
 * field, using a version check to pick which method to call by reflection.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 软键盘工具类
 */
public class KeyboardUtils {

    /**
     * 主动隐藏当前打开的键盘
     *
     * @param activity Activity
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // isActive() is false when no view is using the input method, so there is nothing to
            // hide.
            if (inputMethodManager.isActive()) {
                View view = activity.getCurrentFocus();
                if (view == null) {
                    // A freshly created View is not attached to any window, so its window token is
                    // null. Unlike forceHideKeyboard, the decor view is not used here.
                    view = new View(activity);
                }
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * 根据View隐藏键盘
     *
     * @param view View
     */
    public static void hideKeyboardForView(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            if (inputMethodManager.isActive()) {
                // The view's window token tells the system which window's keyboard to hide, so the
                // view must be attached to a window.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 禁止Edittext弹出软件盘
     *
     * @param activity activity
     * @param editText edittext
     */
    public static void disableSoftInput(Activity activity, TextView editText) {
        // ALWAYS_HIDDEN keeps the keyboard down when the window gains focus. The per-field step
        // below stops it appearing when the field itself is focused.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        String method = "";
        // Jelly Bean and later have setShowSoftInputOnFocus, and Ice Cream Sandwich has
        // setSoftInputShownOnFocus. On older versions the name stays empty and the field falls
        // back to TYPE_NULL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            method = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            method = "setSoftInputShownOnFocus";
        }
        if (TextUtils.isEmpty(method)) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                // getMethod finds public methods on EditText, inherited ones included. Invoking
                // the method with false stops focus from raising the keyboard.
                setShowSoftInputOnFocus = cls.getMethod(method, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                // When the named method does not exist, TYPE_NULL is the fallback. The other
                // reflection failures below are only printed, and the field keeps its settings.
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }


    //强制隐藏软件盘
    public static void forceHideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // When nothing has focus, the activity's decor view is used, so the token of the
            // activity's own window is used for the hide.
            view = activity.getWindow().getDecorView();
        }
        // Flag 0 hides the keyboard even if it was opened with SHOW_FORCED, which HIDE_NOT_ALWAYS
        // would not do.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * 切换键盘显示与否状态
     */
    public static void toggleKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Shows the keyboard when it is hidden and hides it when it is shown. HIDE_NOT_ALWAYS
            // leaves in place a keyboard that was opened with SHOW_FORCED.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public static void showKeyboard(EditText editText) {
        // showSoftInput expects the view that currently holds focus, so focus is requested first.
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // SHOW_IMPLICIT marks the request as not made explicitly by the user, so a later hide
            // with HIDE_IMPLICIT_ONLY can close the keyboard.
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

}
