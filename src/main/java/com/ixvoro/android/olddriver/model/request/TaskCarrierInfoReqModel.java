/*
 * Identifies a task carrier by a string id and an integer type, both set through setters.
 */
package com.ixvoro.android.olddriver.model.request;

public class TaskCarrierInfoReqModel {
    private String id;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
