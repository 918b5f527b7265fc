/*
 * Carries one int tab type, which is 0 until setTabType is called.
 */
package com.ixvoro.android.olddriver.model.request;

public class MyOrgListReqModel {
    private int tabType;

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
