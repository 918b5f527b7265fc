/*
 * Paged task list query with sort, type and carrier codes and a window of start and end times,
 * every value set through a setter.
 */
package com.ixvoro.android.olddriver.model.request;

public class MyTaskListReqModel {
    /**
     * Every int here defaults to 0, and both times default to null, when their setters are
     * skipped.
     */
    private int sortType;
    private String endTime;
    private String startTime;
    private int page;
    private int pageSize;
    private int type;
    private int carrierType;

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCarrierType(int carrierType) {
        this.carrierType = carrierType;
    }
}
