/*
 * Holds a driver's organisation list with two counts beside it, using plain getters and setters.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class MyOrgListResModel {
    /**
     * activeCount and toBeConfirmedCount are stored as given and never recomputed from
     * driverOrgInfo, so they can differ from the list's size. Both are 0 until set.
     */
    private int activeCount;
    private List<DriverOrgInfoResModel> driverOrgInfo;
    private int toBeConfirmedCount;

    public MyOrgListResModel() {
    }

    public int getActiveCount() {
        return activeCount;
    }

    public List<DriverOrgInfoResModel> getDriverOrgInfo() {
        return driverOrgInfo;
    }

    public int getToBeConfirmedCount() {
        return toBeConfirmedCount;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public void setDriverOrgInfo(List<DriverOrgInfoResModel> driverOrgInfo) {
        this.driverOrgInfo = driverOrgInfo;
    }

    public void setToBeConfirmedCount(int toBeConfirmedCount) {
        this.toBeConfirmedCount = toBeConfirmedCount;
    }
}
