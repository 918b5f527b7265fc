/*
 * Confirms a counted freight amount for one activity, bundling images, the count, an int freight
 * type and optional coordinates.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class ConfirmFreightCountActivityReqModel {
    private List<UploadFileResultReqModel> images;
    private String activityId;
    /**
     * A primitive double, so the count can be fractional, and an unset count reads 0.0.
     */
    private double actualCount;
    private int freightType;
    /**
     * Boxed, so a missing position stays null instead of 0.0.
     */
    private Double latitude;
    private Double longitude;

    public void setImages(List<UploadFileResultReqModel> images) {
        this.images = images;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActualCount(double actualCount) {
        this.actualCount = actualCount;
    }

    public void setFreightType(int freightType) {
        this.freightType = freightType;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
