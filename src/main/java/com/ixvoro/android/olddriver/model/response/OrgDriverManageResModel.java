/*
 * Carries a list of OrgDriverListResModel entries together with three int counts and a boolean,
 * each held privately with a getter and setter.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class OrgDriverManageResModel {
    /**
     * The counts are stored independently of orgDriverInfo, so activeCount, toBeBreakCount and
     * toBeConfirmedCount need not match any size computed from the list. All three start at 0.
     */
    private int activeCount;
    private boolean needCaCheck;
    /**
     * Null until set. The setter stores the caller's list reference itself, and the getter returns
     * that same reference.
     */
    private List<OrgDriverListResModel> orgDriverInfo;
    private int toBeBreakCount;
    private int toBeConfirmedCount;

    public int getActiveCount() {
        return activeCount;
    }

    public List<OrgDriverListResModel> getOrgDriverInfo() {
        return orgDriverInfo;
    }

    public int getToBeBreakCount() {
        return toBeBreakCount;
    }

    public int getToBeConfirmedCount() {
        return toBeConfirmedCount;
    }

    public boolean isNeedCaCheck() {
        return needCaCheck;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public void setNeedCaCheck(boolean needCaCheck) {
        this.needCaCheck = needCaCheck;
    }

    public void setOrgDriverInfo(List<OrgDriverListResModel> orgDriverInfo) {
        this.orgDriverInfo = orgDriverInfo;
    }

    public void setToBeBreakCount(int toBeBreakCount) {
        this.toBeBreakCount = toBeBreakCount;
    }

    public void setToBeConfirmedCount(int toBeConfirmedCount) {
        this.toBeConfirmedCount = toBeConfirmedCount;
    }
}
