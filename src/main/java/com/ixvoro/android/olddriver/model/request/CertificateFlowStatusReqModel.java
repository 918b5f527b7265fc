/*
 * Pairs a string id with an integer show type, both private with plain accessors.
 */
package com.ixvoro.android.olddriver.model.request;

public class CertificateFlowStatusReqModel {
    private String id;
    /**
     * Defaults to 0 when never set, so an unset show type looks the same as an explicit 0.
     */
    private int certificateShowType;

    public int getCertificateShowType() {
        return certificateShowType;
    }

    public String getId() {
        return id;
    }

    public void setCertificateShowType(int certificateShowType) {
        this.certificateShowType = certificateShowType;
    }

    public void setId(String id) {
        this.id = id;
    }
}
