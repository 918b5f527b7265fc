/*
 * Describes one feedback list row with its creation time, type name, record id, remark, integer
 * status and a date flag.
 */
package com.ixvoro.android.olddriver.model.response;

public class FeedBackListResModel {
    public boolean isShowDate;
    public String createdTime;
    public String feedBackTypeName;
    public String recordId;
    public String remark;
    public int status;
}
