/*
 * Names the task for a transfer QR code, plus boxed coordinates that may be null.
 */
package com.ixvoro.android.olddriver.model.request;

public class TransferQrCodeReqModel {
    public Double latitude;
    public Double longitude;
    public String taskId;
}
