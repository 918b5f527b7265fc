/*
 * Holds one page of work-order list entries together with counts of rejected and pending reviews.
 * The counts are separate ints and are never computed from pageData.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class WorkOrderListInfoResModel {

    /**
     * This list holds the entries of the current page only; it may be null or empty when the page
     * has no orders.
     */
    private List<WorkOrderListResModel> pageData;
    private int rejectCount;//审核失败数量
    private int waitCount;//等待审核数量

    public List<WorkOrderListResModel> getPageData() {
        return pageData;
    }

    public void setPageData(List<WorkOrderListResModel> pageData) {
        this.pageData = pageData;
    }

    public int getRejectCount() {
        return rejectCount;
    }

    public void setRejectCount(int rejectCount) {
        this.rejectCount = rejectCount;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }
}
