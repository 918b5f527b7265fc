/*
 * Search condition made of an integer tab type, which defaults to 0, and one free-text string,
 * nameOrPhone, with plain accessors.
 */
package com.ixvoro.android.olddriver.model.request;

public class OrgUserManageSoModel {

    private int tabType;

    private String nameOrPhone;

    public String getNameOrPhone() {
        return nameOrPhone;
    }

    public int getTabType() {
        return tabType;
    }

    public void setNameOrPhone(String nameOrPhone) {
        this.nameOrPhone = nameOrPhone;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
