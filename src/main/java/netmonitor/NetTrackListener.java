package netmonitor;

import tuple.NetTrackRecord;

/**
 * Told of the bodies of every API call the token interceptor logs.
 */
public interface NetTrackListener {
    void onRecord(NetTrackRecord record);
}
