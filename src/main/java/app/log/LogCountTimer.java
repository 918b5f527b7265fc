package app.log;

import android.os.CountDownTimer;

import log.LogManager;
import app.logging.LogUtil;

/**
 *倒计时
 *
 */
class LogCountTimer extends CountDownTimer {
    /**
     * While false, LogThread starts no new timer; it turns true only after the upload has been
     * triggered.
     */
    public volatile boolean finished = false;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public LogCountTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * When the countdown ends, logs are uploaded and only then is finished set, so the next write
     * may start a fresh timer.
     */
    @Override
    public void onFinish() {
        LogUtil.d("BSLogCountTimer","finish");
        LogManager.getInstance().uploadLogs();
        finished = true;
    }

    /**
     * Ticks only log the time left.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        LogUtil.d("BSLogCountTimer","millisUntilFinished:"+millisUntilFinished);
    }
}
