/*
 * Transfer QR code data: scan code, picture, gid, task ids and whether verification is required.
 */
package com.ixvoro.android.olddriver.model.response;

public class TransferQrCodeResModel {
    public String scanCode;
    public boolean transferVerificationRequired;
    public String qrCodePic;
    public String gid;
    public String outTaskId;
    public String taskDesc;
}
