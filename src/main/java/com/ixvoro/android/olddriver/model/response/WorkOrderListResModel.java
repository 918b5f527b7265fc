/*
 * One work order row: gid, title, status name and creation time.
 */
package com.ixvoro.android.olddriver.model.response;

public class WorkOrderListResModel {
    public String orderGid;
    public String title;
    public String statusName;
    public String createdTime;
}
