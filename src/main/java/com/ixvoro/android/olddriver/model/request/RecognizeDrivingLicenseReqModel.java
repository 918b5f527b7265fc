/*
 * Holds two strings for a driving licence request, drivingLicense and drivingLicenseBack, each
 * behind a plain getter and setter and null until set.
 */
package com.ixvoro.android.olddriver.model.request;

public class RecognizeDrivingLicenseReqModel {
    private String drivingLicense;
    private String drivingLicenseBack;

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public String getDrivingLicenseBack() {
        return drivingLicenseBack;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public void setDrivingLicenseBack(String drivingLicenseBack) {
        this.drivingLicenseBack = drivingLicenseBack;
    }
}
