/*
 * Nests boxed latitude and longitude inside a data object that starts as null.
 */
package com.ixvoro.android.olddriver.model.request;

public class ScanQrCodeOperationTransferReqModel {
    public DataBean data;

    public static class DataBean {
        public Double latitude;
        public Double longitude;
    }
}
