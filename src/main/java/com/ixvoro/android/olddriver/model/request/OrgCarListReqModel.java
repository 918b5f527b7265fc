/*
 * Carries one license string, set only through setLicense.
 */
package com.ixvoro.android.olddriver.model.request;

public class OrgCarListReqModel {
    private String license;

    public void setLicense(String license) {
        this.license = license;
    }
}
