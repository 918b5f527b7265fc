/*
 * Collects an activity id, optional coordinates and a list of uploaded file results, all written
 * through setters.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class BatchSubmitPhotoActivityReqModel {
    private String activityId;
    /**
     * A boxed Double, so a position that was never set stays null rather than 0.0.
     */
    private Double latitude;
    private Double longitude;
    private List<UploadFileResultReqModel> picList;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setPicList(List<UploadFileResultReqModel> picList) {
        this.picList = picList;
    }
}
