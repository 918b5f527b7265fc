/*
 * Runs onDebouncedClick only when more than getIntervalMillis has passed since the last accepted
 * click; subclasses may override the interval.
 */
package app.click;

import android.view.View;

import java.util.Calendar;

/**
 * 重复点击事件监听器代理
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > getIntervalMillis()) {
            // Only accepted clicks move the timestamp, so rapid taps never extend the wait.
            lastClickTime = currentTime;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);

    public int getIntervalMillis() {
        return 500;
    }
}
