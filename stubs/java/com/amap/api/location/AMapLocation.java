/* Stand-in for the AMap location SDK (com.amap.api:location): a fix, as the device's location provider gave it. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** The SDK's error code for a missing location permission. */
    static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode;

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    // no address lookup here: the address fields stay empty
    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getAddress() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }
}
