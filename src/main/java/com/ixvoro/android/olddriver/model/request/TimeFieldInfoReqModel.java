/*
 * Pairs a time string with a gid; both are write-only fields set through setters.
 */
package com.ixvoro.android.olddriver.model.request;

public class TimeFieldInfoReqModel {
    private String time;
    private String gid;

    public void setTime(String time) {
        this.time = time;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
