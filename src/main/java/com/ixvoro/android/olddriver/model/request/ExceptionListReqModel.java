/*
 * Public paging fields with start and end time strings for an exception list.
 */
package com.ixvoro.android.olddriver.model.request;

public class ExceptionListReqModel {
    public int page;
    public int pageSize;
    public String startTime;
    public String endTime;
}
