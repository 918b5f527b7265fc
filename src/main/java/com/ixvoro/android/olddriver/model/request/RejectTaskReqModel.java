/*
 * Names the task to reject and its boxed coordinates, which stay null until assigned.
 */
package com.ixvoro.android.olddriver.model.request;

public class RejectTaskReqModel {
    public String taskId;
    public Double latitude;
    public Double longitude;
}
