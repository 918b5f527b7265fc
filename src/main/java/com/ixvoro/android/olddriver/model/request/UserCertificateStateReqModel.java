/*
 * Holds one integer certificateShowType, set only through its setter, for a certificate state
 * query.
 */
package com.ixvoro.android.olddriver.model.request;

public class UserCertificateStateReqModel {
    private int certificateShowType;

    public void setCertificateShowType(int certificateShowType) {
        this.certificateShowType = certificateShowType;
    }
}
