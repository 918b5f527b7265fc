/* Stand-in for the old Aliyun LOG Android SDK (not on Maven Central): posts a log group as JSON with OkHttp. */
package com.aliyun.sls.android.sdk.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** One log: its time (seconds) and its key/value contents. */
public class Log {
    private final Map<String, Object> content = new LinkedHashMap<>();

    public Log() {
        content.put("__time__", System.currentTimeMillis() / 1000);
    }

    public void PutTime(int time) {
        content.put("__time__", time);
    }

    public void PutContent(String key, String value) {
        content.put(key, value == null ? "" : value);
    }

    public Map<String, Object> GetContent() {
        return content;
    }
}
