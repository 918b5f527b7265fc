/*
 * Public page number and page size, both 0 unless assigned.
 */
package com.ixvoro.android.olddriver.model.request;

public class FeedBackListReqModel {
    public int page;
    public int pageSize;
}
