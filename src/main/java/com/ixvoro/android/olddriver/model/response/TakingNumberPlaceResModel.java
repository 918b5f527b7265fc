package com.ixvoro.android.olddriver.model.response;

public class TakingNumberPlaceResModel {
    private String activityId;

    public String getActivityId() {
        return activityId;
    }
}
