/*
 * Pages a receipt list query with a page number, a page size and a start-to-end date range given
 * as strings.
 */
package com.ixvoro.android.olddriver.model.request;

public class ReceiptListReqModel {
    public int page;
    public int pageSize;
    public String startDate;
    public String endDate;
}
