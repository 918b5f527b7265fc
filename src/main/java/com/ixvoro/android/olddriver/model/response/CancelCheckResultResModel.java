/*
 * Carries a check outcome as a pass flag, a reason and an inspected-items string, each stored and
 * returned unchanged. An unfilled object reads as failed, because hasPassed defaults to false, and
 * both strings are null.
 */
package com.ixvoro.android.olddriver.model.response;

public class CancelCheckResultResModel {
    private boolean hasPassed;
    private String errorReason;
    private String inspectionItems;

    public boolean isHasPassed() {
        return hasPassed;
    }

    public void setHasPassed(boolean hasPassed) {
        this.hasPassed = hasPassed;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public String getInspectionItems() {
        return inspectionItems;
    }

    public void setInspectionItems(String inspectionItems) {
        this.inspectionItems = inspectionItems;
    }
}
