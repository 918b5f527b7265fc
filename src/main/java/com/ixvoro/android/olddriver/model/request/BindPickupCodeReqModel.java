/*
 * Binds a pickup code to a list of long ids, with optional coordinates, all assigned through
 * setters.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class BindPickupCodeReqModel {
    private String pickUpCode;
    /**
     * Long values, so ids beyond the int range fit; setOmIds stores the caller's list reference,
     * not a copy.
     */
    private List<Long> omIds;
    private Double latitude;
    private Double longitude;

    public void setPickUpCode(String pickUpCode) {
        this.pickUpCode = pickUpCode;
    }

    public void setOmIds(List<Long> omIds) {
        this.omIds = omIds;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
