/*
 * Paged message query: an int type plus page and page size, all ints that stay 0 until their
 * setters run.
 */
package com.ixvoro.android.olddriver.model.request;

public class MyMessageCenterListReqModel {
    private int type;
    private int page;
    private int pageSize;

    public void setType(int type) {
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
