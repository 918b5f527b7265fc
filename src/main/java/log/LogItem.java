package log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One tracking record for the log store named by store; userId tells whose record it is, and
 * put adds a key/value field. LogManager.add queues it for upload.
 */
public class LogItem {
    public String store;
    public String userId;
    public long time = System.currentTimeMillis();
    public final Map<String, String> contents = new LinkedHashMap<>();

    public void put(String key, String value) {
        contents.put(key, value);
    }
}
