/*
 * Pairs an activity id with an integer freight type, both behind plain accessors.
 */
package com.ixvoro.android.olddriver.model.request;

public class FreightCountActivityInfoReqModel {

    private String activityId;
    /**
     * Defaults to 0 when setFreightType is never called.
     */
    private int freightType;

    public String getActivityId() {
        return activityId;
    }

    public int getFreightType() {
        return freightType;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setFreightType(int freightType) {
        this.freightType = freightType;
    }
}
