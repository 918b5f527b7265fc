package statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar settings of one activity's window: a tinted bar colour, dark or light icons, and
 * content laid out under the bar. Callers set it up before setContentView.
 */
public class StatusBarConfig {

    private final Activity activity;

    public StatusBarConfig(Activity activity) {
        this.activity = activity;
    }

    /**
     * With the tint enabled the window draws the status bar background in the colour set by
     * setStatusBarColor.
     */
    public void setTintEnabled(boolean enabled) {
        Window window = activity.getWindow();
        if (enabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public void setStatusBarColor(int color) {
        setTintEnabled(true);
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Dark icons and text, for a light status bar.
     */
    public void setDarkStatusIcon(boolean dark) {
        setUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, dark);
    }

    /**
     * The content is laid out under the status bar.
     */
    public void setFullScreen(boolean fullScreen) {
        setUiFlags(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, fullScreen);
    }

    private void setUiFlags(int flags, boolean on) {
        View decor = activity.getWindow().getDecorView();
        int visibility = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? visibility | flags : visibility & ~flags);
    }
}
