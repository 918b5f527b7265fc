/*
 * Holds per-event sampling rates for raw-image collection and converts them to and from JSON. Both
 * factories start from createDefault, so configs they build have a "default" entry, with all rates
 * 0 unless the JSON supplies its own. parseFromJson adds or overwrites one EventConfig per
 * top-level key. getEventConfig falls back to that entry for unknown names, and convertToJson
 * writes every entry back in the same shape.
 */
package com.ixvoro.android.zview.manager.collect;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 采集配置：每个事件名一组抽样率（0..1），未列出的事件使用 "default" 一组。
 * <p>
 * JSON 形如 {"default":{"telRawRate":0,"barRawRate":0,"bgRawRate":0},"scan":{...}}
 * </p>
 */
public final class CollectConfig {

    private static final String DEFAULT_EVENT = "default";

    /**
     * 一个事件的抽样率。
     */
    public static final class EventConfig {
        public final float telRawRate;
        public final float barRawRate;
        public final float bgRawRate;

        public EventConfig(float telRawRate, float barRawRate, float bgRawRate) {
            this.telRawRate = telRawRate;
            this.barRawRate = barRawRate;
            this.bgRawRate = bgRawRate;
        }
    }

    /**
     * Keyed by event name; as a HashMap, it gives convertToJson no fixed key order.
     */
    private final Map<String, EventConfig> mEvents = new HashMap<>();

    /**
     * The default collects nothing: every rate is 0.
     */
    public static CollectConfig createDefault() {
        CollectConfig config = new CollectConfig();
        config.mEvents.put(DEFAULT_EVENT, new EventConfig(0f, 0f, 0f));
        return config;
    }

    /**
     * Throws JSONException for text that is not a JSON object, including the empty string.
     */
    public static CollectConfig parseFromJson(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        // Starting from the default keeps the zero "default" rates when the JSON has no "default"
        // key.
        CollectConfig config = createDefault();
        Iterator<String> names = root.keys();
        while (names.hasNext()) {
            String name = names.next();
            // getJSONObject throws JSONException when a key's value is not an object, which fails
            // the whole parse.
            JSONObject event = root.getJSONObject(name);
            // A missing rate becomes 0, and each double is narrowed to float.
            config.mEvents.put(name, new EventConfig(
                    (float) event.optDouble("telRawRate", 0),
                    (float) event.optDouble("barRawRate", 0),
                    (float) event.optDouble("bgRawRate", 0)));
        }
        return config;
    }

    public static String convertToJson(CollectConfig config) throws JSONException {
        JSONObject root = new JSONObject();
        for (Map.Entry<String, EventConfig> entry : config.mEvents.entrySet()) {
            JSONObject event = new JSONObject();
            // The float is widened to double for put, so a rate of 0.1f is written as roughly
            // 0.10000000149.
            event.put("telRawRate", (double) entry.getValue().telRawRate);
            event.put("barRawRate", (double) entry.getValue().barRawRate);
            event.put("bgRawRate", (double) entry.getValue().bgRawRate);
            root.put(entry.getKey(), event);
        }
        return root.toString();
    }

    /**
     * Never null: an unknown event gets the "default" rates.
     */
    public EventConfig getEventConfig(String eventName) {
        EventConfig config = mEvents.get(eventName);
        return config != null ? config : mEvents.get(DEFAULT_EVENT);
    }
}
