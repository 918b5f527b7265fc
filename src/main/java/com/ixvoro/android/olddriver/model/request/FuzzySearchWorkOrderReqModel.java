/*
 * Paged free-text query: a query string with a page and a page size, each set through a setter and
 * null or 0 by default.
 */
package com.ixvoro.android.olddriver.model.request;

public class FuzzySearchWorkOrderReqModel {
    private int pageSize;
    private int page;
    private String queryStr;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setQueryStr(String queryStr) {
        this.queryStr = queryStr;
    }
}
