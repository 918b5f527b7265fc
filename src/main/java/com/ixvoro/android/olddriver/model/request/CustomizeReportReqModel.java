/*
 * Public fields: an activity id and a nullable latitude and longitude.
 */
package com.ixvoro.android.olddriver.model.request;

public class CustomizeReportReqModel {
    public String activityId;
    public Double latitude;
    public Double longitude;
}
