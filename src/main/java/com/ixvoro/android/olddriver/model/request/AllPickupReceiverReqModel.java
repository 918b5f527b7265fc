/*
 * Holds an out-task id, a pick-up code and a print flag behind plain accessors.
 */
package com.ixvoro.android.olddriver.model.request;

public class AllPickupReceiverReqModel {
    private String outTaskId;
    private String pickUpCode;
    private boolean isPrint;

    /**
     * The getter is named getIsPrint but the setter setPrint, so code that finds this pair by name
     * must use these exact forms.
     */
    public boolean getIsPrint() {
        return isPrint;
    }

    public String getOutTaskId() {
        return outTaskId;
    }

    public String getPickUpCode() {
        return pickUpCode;
    }

    public void setOutTaskId(String outTaskId) {
        this.outTaskId = outTaskId;
    }

    public void setPickUpCode(String pickUpCode) {
        this.pickUpCode = pickUpCode;
    }

    public void setPrint(boolean print) {
        isPrint = print;
    }
}
