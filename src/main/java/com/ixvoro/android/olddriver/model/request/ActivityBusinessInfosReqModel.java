/*
 * Public fields for a request: an int type, a location id and a finished flag that defaults to
 * false.
 */
package com.ixvoro.android.olddriver.model.request;

public class ActivityBusinessInfosReqModel {
    public int type;
    public String locationId;
    public boolean isFinished;
}
