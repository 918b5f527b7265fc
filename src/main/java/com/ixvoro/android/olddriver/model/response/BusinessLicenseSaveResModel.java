/*
 * Holds a Boolean existence flag and an org id string. The flag is a wrapper, so it stays null
 * until set, and unboxing it in a condition before then throws NullPointerException.
 */
package com.ixvoro.android.olddriver.model.response;

public class BusinessLicenseSaveResModel {
    /**
     * 营业执照信息是否存在？
     */
    private Boolean hasExists;
    /**
     * 企业ID
     */
    private String orgId;

    public Boolean getHasExists() {
        return hasExists;
    }

    public void setHasExists(Boolean hasExists) {
        this.hasExists = hasExists;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }


}
