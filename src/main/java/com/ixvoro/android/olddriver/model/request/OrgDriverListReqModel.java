/*
 * Holds one name-or-phone search string with a matching getter and setter.
 */
package com.ixvoro.android.olddriver.model.request;

public class OrgDriverListReqModel {
    private String nameOrPhone;

    public String getNameOrPhone() {
        return nameOrPhone;
    }

    public void setNameOrPhone(String nameOrPhone) {
        this.nameOrPhone = nameOrPhone;
    }
}
