/*
 * Names an org id and an int operation type, each with a getter and a setter, so callers can read
 * back what they set.
 */
package com.ixvoro.android.olddriver.model.request;

public class HandleOrgReqModel {
    private String orgId;
    private int operationType;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }
}
