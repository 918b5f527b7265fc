/*
 * Carries a single id string, written only through its setter.
 */
package com.ixvoro.android.olddriver.model.request;

public class BossVehicleCertifyInfoReqModel {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
