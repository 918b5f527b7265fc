/*
 * Formats epoch milliseconds as date text with a given pattern, using the default locale and time
 * zone.
 */
package com.ixvoro.android.bsprinter.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static final String DATE_FORMAT_DEFAULT = "yyyy/MM/dd HH:mm:ss";

    public static String getCurrentTime() {
        return millis2String(System.currentTimeMillis(), DATE_FORMAT_DEFAULT);
    }

    @SuppressLint("SimpleDateFormat")
    public static String millis2String(long millis, String pattern) {
        // Each call builds its own formatter, so no formatter state is shared between calls.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
