/*
 * Public fields: a pin and a task id with a longitude and latitude.
 */
package com.ixvoro.android.olddriver.model.request;

public class LocationAcceptReqModel {
    public String pin;
    public String taskId;
    public double longitude;
    public double latitude;
}
