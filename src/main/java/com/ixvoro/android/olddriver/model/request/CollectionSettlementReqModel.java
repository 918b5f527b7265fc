/*
 * Public fields for a paged query between a start date string and an end date string.
 */
package com.ixvoro.android.olddriver.model.request;

public class CollectionSettlementReqModel {
    public String startDate;
    public String endDate;
    public int type;
    public int page;
    public int pageSize;
}
