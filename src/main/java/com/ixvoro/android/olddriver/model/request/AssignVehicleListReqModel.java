/*
 * Holds a user id and a license string; each is written through a setter, and no getter reads it
 * back.
 */
package com.ixvoro.android.olddriver.model.request;

public class AssignVehicleListReqModel {
    private String userId;
    private String license;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLicense(String license) {
        this.license = license;
    }
}
