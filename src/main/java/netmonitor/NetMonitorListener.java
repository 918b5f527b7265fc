package netmonitor;

import tuple.NetRecord;

/**
 * Told of every API call the network interceptor records.
 */
public interface NetMonitorListener {
    void onRecord(NetRecord record);
}
