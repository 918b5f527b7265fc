/*
 * Carries the ship-unit state of one activity: two display flags, the name of a pre-activity that
 * is not yet finished, a business code with its description, and the ship units flagged as
 * exceptions. It is a plain getter/setter bean with no logic, so each value is whatever was last
 * set or deserialized.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class ActivityShipUnitInfoResModel {
    private String activityId;
    /**
     * The boolean fields keep the "is" prefix while their accessors drop it
     * (isShowDetail/setShowDetail), so serializers that read fields see isShowDetail and
     * isAmountCheck, while bean-property tools see showDetail and amountCheck.
     */
    private boolean isShowDetail;
    private boolean isAmountCheck;
    private String unFinishedPreActivityName;
    private String businessCode;
    private String businessCodeDescription;
    /**
     * Stays null until set, and the getter hands back the stored list itself rather than a copy.
     */
    private List<ShipUnitDetailsResModel> exceptionShipUnitInfos;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public boolean isShowDetail() {
        return isShowDetail;
    }

    public void setShowDetail(boolean showDetail) {
        isShowDetail = showDetail;
    }

    public boolean isAmountCheck() {
        return isAmountCheck;
    }

    public void setAmountCheck(boolean amountCheck) {
        isAmountCheck = amountCheck;
    }

    public String getUnFinishedPreActivityName() {
        return unFinishedPreActivityName;
    }

    public void setUnFinishedPreActivityName(String unFinishedPreActivityName) {
        this.unFinishedPreActivityName = unFinishedPreActivityName;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getBusinessCodeDescription() {
        return businessCodeDescription;
    }

    public void setBusinessCodeDescription(String businessCodeDescription) {
        this.businessCodeDescription = businessCodeDescription;
    }

    public List<ShipUnitDetailsResModel> getExceptionShipUnitInfos() {
        return exceptionShipUnitInfos;
    }

    public void setExceptionShipUnitInfos(List<ShipUnitDetailsResModel> exceptionShipUnitInfos) {
        this.exceptionShipUnitInfos = exceptionShipUnitInfos;
    }
}
