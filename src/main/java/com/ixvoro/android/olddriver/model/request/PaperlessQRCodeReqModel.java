/*
 * Carries an activity type and a location id as two private string fields with plain accessors;
 * both stay null until their setters are called.
 */
package com.ixvoro.android.olddriver.model.request;

/**
 * 绑定二维码
 */
public class PaperlessQRCodeReqModel {
    private String activityType;
    private String locationId;

    public String getActivityType() {
        return activityType;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }
}
