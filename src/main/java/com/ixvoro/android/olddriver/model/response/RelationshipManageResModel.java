/*
 * Holds the counts of confirmed and to-be-confirmed bindings along with the details of the bound
 * entries; each field has a getter and setter pair.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class RelationshipManageResModel {
    /**
     * Stored as given and not derived from the size of details.
     */
    private int confirmedCount;
    private List<BoundBossInfoResModel> details;
    private int toBeConfirmedCount;

    public int getConfirmedCount() {
        return confirmedCount;
    }

    public void setConfirmedCount(int confirmedCount) {
        this.confirmedCount = confirmedCount;
    }

    public List<BoundBossInfoResModel> getDetails() {
        return details;
    }

    public void setDetails(List<BoundBossInfoResModel> details) {
        this.details = details;
    }

    public int getToBeConfirmedCount() {
        return toBeConfirmedCount;
    }

    public void setToBeConfirmedCount(int toBeConfirmedCount) {
        this.toBeConfirmedCount = toBeConfirmedCount;
    }
}
