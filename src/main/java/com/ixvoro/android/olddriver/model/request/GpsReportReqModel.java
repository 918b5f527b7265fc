/*
 * One position sample: a creation time, a remark, a coordinate type and primitive doubles for
 * position, altitude, accuracy and speed.
 */
package com.ixvoro.android.olddriver.model.request;

public class GpsReportReqModel {
    public String createTime;
    public String remark;
    public String coordinateType;
    public double latitude;
    public double longitude;
    public double altitude;
    public double accuracy;
    public double speed;
}
