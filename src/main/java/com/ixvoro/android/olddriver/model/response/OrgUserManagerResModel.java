/*
 * Pairs a list of OrgUserManageDtoResModel entries with two int counts, all private with getters
 * and setters.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class OrgUserManagerResModel {
    /**
     * activeCount and toBeConfirmedCount are stored as given and are not computed from
     * orgUserInfo, so they can differ from any count of its entries.
     */
    private int activeCount;
    private List<OrgUserManageDtoResModel> orgUserInfo;
    private int toBeConfirmedCount;

    public int getActiveCount() {
        return activeCount;
    }

    public List<OrgUserManageDtoResModel> getOrgUserInfo() {
        return orgUserInfo;
    }

    public int getToBeConfirmedCount() {
        return toBeConfirmedCount;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public void setOrgUserInfo(List<OrgUserManageDtoResModel> orgUserInfo) {
        this.orgUserInfo = orgUserInfo;
    }

    public void setToBeConfirmedCount(int toBeConfirmedCount) {
        this.toBeConfirmedCount = toBeConfirmedCount;
    }
}
