/*
 * Wraps one work order gid, set only through its setter.
 */
package com.ixvoro.android.olddriver.model.request;

public class WorkOrderDetailReqModel {
    private String gid;

    public void setGid(String gid) {
        this.gid = gid;
    }
}
