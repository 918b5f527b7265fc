/*
 * Pairs a planning time String with an int planningType, each readable and writable through a
 * plain getter and setter.
 */
package com.ixvoro.android.olddriver.model.response;

public class PlanningTimeInfoResModel {
    private String planningTime;
    /**
     * planningType is 0 when never set.
     */
    private int planningType;
    public String getPlanningTime() {
        return planningTime;
    }

    public int getPlanningType() {
        return planningType;
    }

    public void setPlanningTime(String planningTime) {
        this.planningTime = planningTime;
    }

    public void setPlanningType(int planningType) {
        this.planningType = planningType;
    }
}
