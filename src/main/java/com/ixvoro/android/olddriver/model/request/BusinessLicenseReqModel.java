/*
 * Holds business license details: a name, a credit code, one uploaded photo result and an org id.
 */
package com.ixvoro.android.olddriver.model.request;

public class BusinessLicenseReqModel {
    private String name;
    private String creditCode;
    private UploadFileResultReqModel photo;
    private String orgId;

    /**
     * Name and credit code are the only fields with getters, so only these two can be read back
     * after they are set.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setPhoto(UploadFileResultReqModel photo) {
        this.photo = photo;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
