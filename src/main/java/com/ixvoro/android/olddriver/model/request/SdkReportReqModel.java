/*
 * Reports an activity's outcome with its location, a message and two integer codes, signType and
 * reportResult; every field is write-only through setters.
 */
package com.ixvoro.android.olddriver.model.request;

public class SdkReportReqModel {
    private String activityId;
    /**
     * Primitive doubles default to 0.0, so an unset coordinate reads as zero rather than null,
     * unlike the boxed coordinates in other requests.
     */
    private double latitude;
    private double longitude;
    private String message;
    private int signType;
    private int reportResult;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public void setReportResult(int reportResult) {
        this.reportResult = reportResult;
    }
}
