/*
 * Builds one log record from a Statistics entry in one of several numbered field layouts, for
 * ZAnalyzer's upload, which asks for layout 5. Each layout extends the one before: 1 has the event
 * name, decoder id and three counts; 2 and 3 add the two averages and the layout number; 4 adds a
 * fixed zview entry; 5 adds the app version from the options.
 */
package com.ixvoro.android.zview.manager.analysis;

import com.ixvoro.android.zview.ZViewApp;

import com.aliyun.sls.android.sdk.model.Log;

public final class Converts {

    /**
     * 将 Statistics 对象转换成日志对象
     *
     * @param statistics statistics
     * @param options    options
     * @param version    log version
     * @return 日志对象
     */
    public static Log statisticsToLog(Statistics statistics, ZViewApp.Options options, int version) {
        // An unknown version matches no case and returns this record empty, with no time and no
        // content.
        Log entry = new Log();

        switch (version) {
            case 1:
                // Time is whole seconds since the epoch, cast to int; for example, 5,999 ms
                // becomes 5.
                entry.PutTime((int) (System.currentTimeMillis() / 1000));
                entry.PutContent("event", statistics.getEventName());
                entry.PutContent("decoder", statistics.getDecoderId());
                // Counts are turned into text by concatenation with an empty string, because each
                // content value is a string.
                entry.PutContent("total", statistics.getTotalCount() + "");
                entry.PutContent("decode", statistics.getDecodedCount() + "");
                entry.PutContent("correct", statistics.getCorrectedCount() + "");
                break;
            // Versions 2 and 3 produce the same fields; only the stored version value tells them
            // apart.
            case 2:
            case 3:
                entry.PutTime((int) (System.currentTimeMillis() / 1000));
                entry.PutContent("event", statistics.getEventName());
                entry.PutContent("decoder", statistics.getDecoderId());
                entry.PutContent("total", statistics.getTotalCount() + "");
                entry.PutContent("decode", statistics.getDecodedCount() + "");
                entry.PutContent("correct", statistics.getCorrectedCount() + "");
                entry.PutContent("avgMillis", statistics.getAverageMillis() + "");
                entry.PutContent("avgDecodedMillis", statistics.getAverageDecodedMillis() + "");
                entry.PutContent("version", version + "");

                break;
            // Same fields as versions 2 and 3, plus the zview entry.
            case 4:
                entry.PutTime((int) (System.currentTimeMillis() / 1000));
                entry.PutContent("event", statistics.getEventName());
                entry.PutContent("decoder", statistics.getDecoderId());
                entry.PutContent("total", statistics.getTotalCount() + "");
                entry.PutContent("decode", statistics.getDecodedCount() + "");
                entry.PutContent("correct", statistics.getCorrectedCount() + "");
                entry.PutContent("avgMillis", statistics.getAverageMillis() + "");
                entry.PutContent("avgDecodedMillis", statistics.getAverageDecodedMillis() + "");
                entry.PutContent("version", version + "");
                entry.PutContent("zview", "2.4.0-alpha2");


                break;
            case 5:
                entry.PutTime((int) (System.currentTimeMillis() / 1000));
                entry.PutContent("event", statistics.getEventName());
                entry.PutContent("decoder", statistics.getDecoderId());
                entry.PutContent("total", statistics.getTotalCount() + "");
                entry.PutContent("decode", statistics.getDecodedCount() + "");
                entry.PutContent("correct", statistics.getCorrectedCount() + "");
                entry.PutContent("avgMillis", statistics.getAverageMillis() + "");
                entry.PutContent("avgDecodedMillis", statistics.getAverageDecodedMillis() + "");
                entry.PutContent("version", version + "");
                entry.PutContent("zview", "2.4.0-alpha2");
                // Only this layout reads options, so callers of layouts 1 to 4 can pass an Options
                // value that is never used.
                entry.PutContent("app", options.appVersion);

                break;
        }
        return entry;
    }


}
