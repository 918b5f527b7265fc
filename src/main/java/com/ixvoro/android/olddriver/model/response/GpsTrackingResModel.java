/*
 * Combines a track's list of stops with its list of location points.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class GpsTrackingResModel {
    public List<GpsStopInfoResModel> gpsStopInfo;
    public List<GpsLocationResModel> gpsLocationInfo;
}
