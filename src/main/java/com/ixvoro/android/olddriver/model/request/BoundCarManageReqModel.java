/*
 * Carries one int status, which stays 0 unless setStatus is called.
 */
package com.ixvoro.android.olddriver.model.request;

public class BoundCarManageReqModel {
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}
