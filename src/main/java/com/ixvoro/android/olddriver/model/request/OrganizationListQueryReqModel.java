/*
 * Query with one free-text field, nameOrCreditCode, and a justMyOrg flag.
 */
package com.ixvoro.android.olddriver.model.request;

public class OrganizationListQueryReqModel {

    private String nameOrCreditCode;

    /**
     * A primitive boolean, so it is false unless setJustMyOrg(true) is called.
     */
    private boolean justMyOrg;

    public String getNameOrCreditCode() {
        return nameOrCreditCode;
    }

    public boolean isJustMyOrg() {
        return justMyOrg;
    }

    public void setJustMyOrg(boolean justMyOrg) {
        this.justMyOrg = justMyOrg;
    }

    public void setNameOrCreditCode(String nameOrCreditCode) {
        this.nameOrCreditCode = nameOrCreditCode;
    }

}
