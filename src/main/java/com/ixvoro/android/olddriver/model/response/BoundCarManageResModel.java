/*
 * Summarizes a driver's car bindings: counts for bound, in-audit, audit-failed and driver-refused
 * cars, a driver car count, and the detailed list of cars. The counts and the list are set
 * separately, so nothing here keeps the list length equal to any count.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

/**
 * <pre>
 *     @desc : 绑车管理
 * </pre>
 */
public class BoundCarManageResModel {
    private int boundCount;
    private int inAuditCount;
    private int auditFailureCount;
    private int driverRefuseCount;
    private int driverCarCount;
    /**
     * Null until set, and getDetails returns the stored list itself, so callers must handle null
     * as well as an empty list.
     */
    private List<BoundCarInfoResModel> details;

    public int getBoundCount() {
        return boundCount;
    }

    public void setBoundCount(int boundCount) {
        this.boundCount = boundCount;
    }

    public int getInAuditCount() {
        return inAuditCount;
    }

    public void setInAuditCount(int inAuditCount) {
        this.inAuditCount = inAuditCount;
    }

    public int getAuditFailureCount() {
        return auditFailureCount;
    }

    public void setAuditFailureCount(int auditFailureCount) {
        this.auditFailureCount = auditFailureCount;
    }

    public int getDriverRefuseCount() {
        return driverRefuseCount;
    }

    public void setDriverRefuseCount(int driverRefuseCount) {
        this.driverRefuseCount = driverRefuseCount;
    }

    public int getDriverCarCount() {
        return driverCarCount;
    }

    public void setDriverCarCount(int driverCarCount) {
        this.driverCarCount = driverCarCount;
    }

    public List<BoundCarInfoResModel> getDetails() {
        return details;
    }

    public void setDetails(List<BoundCarInfoResModel> details) {
        this.details = details;
    }
}
