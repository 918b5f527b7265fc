/*
 * Pairs a boolean flag with an int status, each with a getter and setter that copy the value in
 * and out unchanged.
 */
package com.ixvoro.android.olddriver.model.response;

/**
 * 判断机构和机构是否法人的实体类
 */

public class OrgCaStatusResModel {

    private boolean isLeganPerson;
    private int OrgCaStatus;

    public int getOrgCaStatus() {
        return OrgCaStatus;
    }

    /**
     * The boolean uses the is/set accessor pattern: the getter is isLeganPerson and the setter is
     * setLeganPerson.
     */
    public boolean isLeganPerson() {
        return isLeganPerson;
    }

    public void setLeganPerson(boolean leganPerson) {
        isLeganPerson = leganPerson;
    }

    public void setOrgCaStatus(int orgCaStatus) {
        OrgCaStatus = orgCaStatus;
    }
}
