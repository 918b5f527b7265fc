/*
 * Sends log messages to Android logcat, filtered by a minimum level, and also forwards any message
 * at WARN or above to a LogAnalysisReporter whatever that filter is. One shared instance is built
 * lazily by the nested Holder class on the first getInstance call. Its constructor enables the
 * reporter with the ZViewApp application context, so that app instance must exist before first
 * use.
 */
package com.ixvoro.android.zview.core.log;

import android.util.Log;

import app.sts.LogAnalysisReporter;
import app.sts.LogSink;

import com.ixvoro.android.zview.ZViewApp;

public final class ZLogCore {

    public final LogSink logger;
    /**
     * Minimum level printed to logcat; it does not affect what reaches the reporter.
     */
    public int logLevel = Log.WARN;

    public ZLogCore() {
        logger = new LogAnalysisReporter();
        ((LogAnalysisReporter) logger).enable(ZViewApp.getInstance()
                .getApplicationContext());
    }

    public static ZLogCore getInstance() {
        return Holder.SINGLETON;
    }

    public void log(int logLevel, String tag, String message) {
        // Android levels rise from VERBOSE to ASSERT, so a message prints only when its level is
        // at or above the threshold.
        if (this.logLevel <= logLevel)
            Log.println(logLevel, tag, message);
        // Checked on its own, so a WARN message still reaches the reporter when the threshold is
        // ERROR.
        if (logLevel >= Log.WARN)
            ((LogAnalysisReporter) logger).logInfo(message);
    }

    public void setLogLevel(int logLevel) {
        switch (logLevel) {
            case Log.VERBOSE:
            case Log.DEBUG:
                // VERBOSE and DEBUG are raised to INFO, so the lowest threshold that can be set is
                // INFO.
                this.logLevel = Log.INFO;
                break;
            case Log.INFO:
            case Log.WARN:
            case Log.ERROR:
            case Log.ASSERT:
                this.logLevel = logLevel;
                break;
            default:
                // Any value outside the Android level constants falls back to WARN.
                this.logLevel = Log.WARN;
                break;
        }
    }

    public void log(int logLevel, String tag, String message, Throwable throwable) {
        if (this.logLevel <= logLevel) {
            // The stack trace string is only built when the message will actually be printed.
            String stack = Log.getStackTraceString(throwable);
            Log.println(logLevel, tag, message + "\n" + stack);
        }
        if (logLevel >= Log.WARN)
            ((LogAnalysisReporter) logger).logError(message, throwable);
    }

    public static class Holder {
        public static final ZLogCore SINGLETON = new ZLogCore();
    }
}
