/*
 * Mutable holder for an upload with a type, an id, a certificate type and a licence string, each
 * with a getter and setter.
 */
package com.ixvoro.android.olddriver.model.response;

public class UploadPhoneModel {
    private int type;
    private String id;
    /**
     * Two separate int codes, type and certificateType; nothing here ties one to the other.
     */
    private int certificateType;
    private String licence;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }
}
