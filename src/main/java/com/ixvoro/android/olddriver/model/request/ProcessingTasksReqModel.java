/*
 * Paged task query with a search string and an optional position, each value set through its
 * setter.
 */
package com.ixvoro.android.olddriver.model.request;

public class ProcessingTasksReqModel {
    /**
     * Boxed Double, so a missing position stays null, while page and page size default to 0.
     */
    private Double latitude;
    private Double longitude;
    private int page;
    private int pageSize;
    private String queryStr;

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setQueryStr(String queryStr) {
        this.queryStr = queryStr;
    }
}
