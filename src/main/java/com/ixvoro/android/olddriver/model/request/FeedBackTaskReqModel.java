/*
 * Paged query keyed by an out task id; page and page size can only be written through setters,
 * while the task id also has a getter.
 */
package com.ixvoro.android.olddriver.model.request;

public class FeedBackTaskReqModel {
    private String outTaskId;
    private int page;
    private int pageSize;

    public String getOutTaskId() {
        return outTaskId;
    }

    public void setOutTaskId(String outTaskId) {
        this.outTaskId = outTaskId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
