/*
 * Holds one read-only string, the QR code, returned by getQrCode.
 */
package com.ixvoro.android.olddriver.model.response;

public class PaperlessQRCodeResModel {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }
}
