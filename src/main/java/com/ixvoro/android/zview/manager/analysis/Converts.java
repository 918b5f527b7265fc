package com.ixvoro.android.zview.manager.analysis;

import com.ixvoro.android.zview.ZViewApp;

import log.a_2;

/**
 * Builds one log entry from one Statistics record. Each higher version writes the fields of the
 * version below it plus more.
 */
public final class Converts {

    /**
     * 将 Statistics 对象转换成日志对象
     *
     * @param statistics statistics
     * @param options    options
     * @param version    log version
     * @return 日志对象
     */
    public static a_2 statisticsToLog(Statistics statistics, ZViewApp.Options options, int version) {
        a_2 entry = new a_2();

        // Any version outside 1 to 5 returns an entry with nothing set, not even the timestamp.
        switch (version) {
            case 1:
                // Epoch seconds cast to int. For example, 1,700,000,000,123 ms becomes
                // 1,700,000,000 s, which fits until the count passes 2^31 − 1.
                entry.c((int) (System.currentTimeMillis() / 1000));
                entry.b("event", statistics.getEventName());
                entry.b("decoder", statistics.getDecoderId());
                entry.b("total", statistics.getTotalCount() + "");
                entry.b("decode", statistics.getDecodedCount() + "");
                entry.b("correct", statistics.getCorrectedCount() + "");
                break;
            case 2:
            // Versions 2 and 3 write the same fields and differ only in the "version" value.
            case 3:
                entry.c((int) (System.currentTimeMillis() / 1000));
                entry.b("event", statistics.getEventName());
                entry.b("decoder", statistics.getDecoderId());
                entry.b("total", statistics.getTotalCount() + "");
                entry.b("decode", statistics.getDecodedCount() + "");
                entry.b("correct", statistics.getCorrectedCount() + "");
                entry.b("avgMillis", statistics.getAverageMillis() + "");
                entry.b("avgDecodedMillis", statistics.getAverageDecodedMillis() + "");
                entry.b("version", version + "");

                break;
            case 4:
                entry.c((int) (System.currentTimeMillis() / 1000));
                entry.b("event", statistics.getEventName());
                entry.b("decoder", statistics.getDecoderId());
                entry.b("total", statistics.getTotalCount() + "");
                entry.b("decode", statistics.getDecodedCount() + "");
                entry.b("correct", statistics.getCorrectedCount() + "");
                entry.b("avgMillis", statistics.getAverageMillis() + "");
                entry.b("avgDecodedMillis", statistics.getAverageDecodedMillis() + "");
                entry.b("version", version + "");
                entry.b("zview", "2.4.0-alpha2");


                break;
            case 5:
                entry.c((int) (System.currentTimeMillis() / 1000));
                entry.b("event", statistics.getEventName());
                entry.b("decoder", statistics.getDecoderId());
                entry.b("total", statistics.getTotalCount() + "");
                entry.b("decode", statistics.getDecodedCount() + "");
                entry.b("correct", statistics.getCorrectedCount() + "");
                entry.b("avgMillis", statistics.getAverageMillis() + "");
                entry.b("avgDecodedMillis", statistics.getAverageDecodedMillis() + "");
                entry.b("version", version + "");
                entry.b("zview", "2.4.0-alpha2");
                // Only version 5 reads options, so a null options value fails only for this
                // version.
                entry.b("app", options.appVersion);

                break;
        }
        return entry;
    }


}
