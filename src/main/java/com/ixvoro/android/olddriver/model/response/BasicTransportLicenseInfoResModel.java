/*
 * Reports a transport license's integer status, whether it can be certified, its number and a
 * failure reason, all read-only through getters.
 */
package com.ixvoro.android.olddriver.model.response;

public class BasicTransportLicenseInfoResModel {
    private int status;
    private boolean canCertify;
    private String number;
    private String failReason;

    public int getStatus() {
        return status;
    }

    public boolean isCanCertify() {
        return canCertify;
    }

    public String getNumber() {
        return number;
    }

    public String getFailReason() {
        return failReason;
    }
}
