/*
 * Holds an activity id and an int type as public fields that are assigned directly.
 */
package com.ixvoro.android.olddriver.model.request;

public class ActivityShipUnitsReqModel {
    public String activityId;
    public int type;
}
