/*
 * Holds a link id code and a united code in fields named with capitals, each behind a plain getter
 * and setter.
 */
package com.ixvoro.android.olddriver.model.request;

public class OrgCaStatusReqModel {

    private String LinkIdCode;

    private String UnitedCode;

    public String getLinkIdCode() {
        return LinkIdCode;
    }

    public String getUnitedCode() {
        return UnitedCode;
    }

    public void setLinkIdCode(String linkIdCode) {
        LinkIdCode = linkIdCode;
    }

    public void setUnitedCode(String unitedCode) {
        UnitedCode = unitedCode;
    }
}
