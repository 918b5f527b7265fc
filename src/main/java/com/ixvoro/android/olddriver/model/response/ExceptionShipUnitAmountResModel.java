/*
 * Links a list of exception ship unit details to a business code and an activity id; the list and
 * the business code have getters and setters, while activityId can only be set.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class ExceptionShipUnitAmountResModel {
    private List<ShipUnitDetailsResModel> exceptionShipUnitInfos;
    private String businessCode;
    private String activityId;

    public List<ShipUnitDetailsResModel> getExceptionShipUnitInfos() {
        return exceptionShipUnitInfos;
    }

    /**
     * Stores the given list reference itself, so later edits to that list appear here.
     */
    public void setExceptionShipUnitInfos(List<ShipUnitDetailsResModel> exceptionShipUnitInfos) {
        this.exceptionShipUnitInfos = exceptionShipUnitInfos;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
