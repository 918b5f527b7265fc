/*
 * Holds a location id and an int type, both set through setters; the type defaults to 0.
 */
package com.ixvoro.android.olddriver.model.request;

public class LocationShipUnitListReqModel {
    private String locationId;
    private int type;

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
