/*
 * Wraps one integer status, set only through its setter, for a relationship change request.
 */
package com.ixvoro.android.olddriver.model.request;

public class RelationshipManageReqModel {
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}
