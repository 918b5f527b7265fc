/*
 * Keeps running counters for one event name and decoder id: attempts, successful decodes,
 * user-corrected results, and summed milliseconds for all attempts and for decoded ones. create
 * seeds the counters with a first event, recordNewEvent adds later events, and the average getters
 * divide each sum by its count. toJson and fromJson write and read the same seven keys, so a saved
 * object comes back with its counters intact.
 */
package com.ixvoro.android.zview.manager.analysis;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某事件名下某解码器的解码统计
 */
public class Statistics {
    private final String eventName;
    private final String decoderId;
    private int totalCount;
    private int decodedCount;
    private int correctedCount;
    private long totalMillis;
    private long decodedMillis;

    private Statistics(String eventName, String decoderId) {
        this.eventName = eventName;
        this.decoderId = decoderId;
    }

    /**
     * Name and id come from the first event, which is also counted, so totalCount starts at 1.
     */
    public static Statistics create(Event event) {
        Statistics statistics = new Statistics(event.getName(), event.getDecoderId());
        statistics.recordNewEvent(event);
        return statistics;
    }

    /**
     * Every event adds to the totals, but only decoded events add to the decoded counters. The
     * decoded average therefore covers successful attempts only.
     */
    public synchronized void recordNewEvent(Event event) {
        totalCount++;
        totalMillis += event.getCostMillis();
        if (event.isDecoded()) {
            decodedCount++;
            decodedMillis += event.getCostMillis();
        }
    }

    /**
     * 用户纠正的错误结果
     */
    public synchronized void recordErrorEvent(Event event) {
        // Only the corrected counter moves; the totals and timings stay as they are.
        correctedCount++;
    }

    public String getEventName() {
        return eventName;
    }

    public String getDecoderId() {
        return decoderId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getDecodedCount() {
        return decodedCount;
    }

    public int getCorrectedCount() {
        return correctedCount;
    }

    public float getAverageMillis() {
        // With no attempts this returns 0 instead of dividing by zero. For example, events costing
        // 10, 20 and 30 ms give 20.0.
        return totalCount == 0 ? 0 : (float) totalMillis / totalCount;
    }

    public float getAverageDecodedMillis() {
        // Same rule for decoded attempts: if only the 10 ms and 30 ms events decoded, this gives
        // 20.0.
        return decodedCount == 0 ? 0 : (float) decodedMillis / decodedCount;
    }

    /**
     * Raw sums are written rather than averages, so fromJson can restore the counters exactly.
     */
    public static JSONObject toJson(Statistics statistics) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("eventName", statistics.eventName);
        json.put("decoderId", statistics.decoderId);
        json.put("totalCount", statistics.totalCount);
        json.put("decodedCount", statistics.decodedCount);
        json.put("correctedCount", statistics.correctedCount);
        json.put("totalMillis", statistics.totalMillis);
        json.put("decodedMillis", statistics.decodedMillis);
        return json;
    }

    public static Statistics fromJson(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // Missing keys read as "" for text and 0 for numbers instead of failing. Only text
            // that is not a JSON object throws, wrapped as an IllegalArgumentException.
            Statistics statistics = new Statistics(json.optString("eventName"), json.optString("decoderId"));
            statistics.totalCount = json.optInt("totalCount");
            statistics.decodedCount = json.optInt("decodedCount");
            statistics.correctedCount = json.optInt("correctedCount");
            statistics.totalMillis = json.optLong("totalMillis");
            statistics.decodedMillis = json.optLong("decodedMillis");
            return statistics;
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad statistics: " + text, e);
        }
    }
}
