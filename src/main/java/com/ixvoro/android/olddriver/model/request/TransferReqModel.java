/*
 * Transfers a task to a phone number, with boxed coordinates that may be left null.
 */
package com.ixvoro.android.olddriver.model.request;

public class TransferReqModel {
    public String phone;
    public String taskId;
    public Double latitude;
    public Double longitude;
}
