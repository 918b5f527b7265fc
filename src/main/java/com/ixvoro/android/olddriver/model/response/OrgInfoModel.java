/*
 * Holds one organization's identifiers, names, two int states and an admin flag in private fields
 * read through getters.
 */
package com.ixvoro.android.olddriver.model.response;

public class OrgInfoModel {
    private boolean adminFlag;
    private String creditCode;
    private String name;
    private String orgId;
    private int orgState;
    /**
     * orgCaState is kept apart from orgState, and both default to 0.
     */
    private int orgCaState;
    /**
     * linkIdCode, linkMan and orgState have getters but no setters in this class, so callers can
     * read them but cannot assign them through its methods. When unset, the strings are null and
     * orgState is 0.
     */
    private String linkIdCode;
    private String linkMan;

    public String getCreditCode() {
        return creditCode;
    }

    public String getLinkIdCode() {
        return linkIdCode;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public boolean isAdminFlag() {
        return adminFlag;
    }

    public String getName() {
        return name;
    }

    public int getOrgCaState() {
        return orgCaState;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getOrgState() {
        return orgState;
    }

    public void setAdminFlag(boolean adminFlag) {
        this.adminFlag = adminFlag;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgCaState(int orgCaState) {
        this.orgCaState = orgCaState;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
