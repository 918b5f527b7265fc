/*
 * Holds the paging parameters for a work order list; both values are zero until set through their
 * setters.
 */
package com.ixvoro.android.olddriver.model.request;

public class WorkOrderListReqModel {
    private int page;
    private int pageSize;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
