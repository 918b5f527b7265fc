/*
 * Records one decode attempt: the event (scan scene) name, the decoder's id, whether it decoded,
 * and its cost in whole milliseconds. createFromResult builds one from a DecodeResult, and
 * Statistics folds these into totals.
 */
package com.ixvoro.android.zview.manager.analysis;

import com.ixvoro.android.zview.decoder.DecodeResult;

/**
 * 一次解码事件：事件名(扫码场景)、解码器、是否解出、耗时
 */
public class Event {
    private final String name;
    private final String decoderId;
    private final boolean decoded;
    /**
     * The only mutable field, so the cost can be replaced after creation.
     */
    private long costMillis;

    public Event(String name, String decoderId, boolean decoded, long costMillis) {
        this.name = name;
        this.decoderId = decoderId;
        this.decoded = decoded;
        this.costMillis = costMillis;
    }

    public static Event createFromResult(String name, DecodeResult result) {
        // The cast truncates the float cost, so 12.9 ms becomes 12.
        return new Event(name, result.getDecoder().getId(), result.isDecoded(), (long) result.getCostMillis());
    }

    public String getName() {
        return name;
    }

    public String getDecoderId() {
        return decoderId;
    }

    public boolean isDecoded() {
        return decoded;
    }

    public long getCostMillis() {
        return costMillis;
    }

    public void setCostMillis(long costMillis) {
        this.costMillis = costMillis;
    }
}
