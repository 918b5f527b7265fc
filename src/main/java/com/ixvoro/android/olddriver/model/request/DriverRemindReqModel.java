/*
 * Carries one int type, which stays 0 until setType is called.
 */
package com.ixvoro.android.olddriver.model.request;

public class DriverRemindReqModel {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
