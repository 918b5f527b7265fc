/*
 * Public paging fields with start and end time strings for a task query.
 */
package com.ixvoro.android.olddriver.model.request;

public class CompletedTasksReqModel {
    public int page;
    public int pageSize;
    public String startTime;
    public String endTime;
}
