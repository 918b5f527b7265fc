/*
 * Exposes latitude and longitude as primitive doubles through getters, so unset values read as
 * 0.0.
 */
package com.ixvoro.android.olddriver.model.request;

public class DriverPositionResModel {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
