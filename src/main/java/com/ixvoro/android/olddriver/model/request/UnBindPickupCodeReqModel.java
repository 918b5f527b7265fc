/*
 * Carries a pickup code and boxed coordinates for an unbind request; the setters take Double, so
 * either coordinate can be set to null, and the class has no getters.
 */
package com.ixvoro.android.olddriver.model.request;

public class UnBindPickupCodeReqModel {
    private Double latitude;
    private Double longitude;
    private String pickUpCode;

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setPickUpCode(String pickUpCode) {
        this.pickUpCode = pickUpCode;
    }
}
