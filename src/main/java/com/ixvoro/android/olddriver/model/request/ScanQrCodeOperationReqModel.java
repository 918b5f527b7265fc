/*
 * Nests an order code and an order id inside a data object, which stays null until assigned.
 */
package com.ixvoro.android.olddriver.model.request;

public class ScanQrCodeOperationReqModel {
    public DataBean data;

    public static class DataBean {
        public String orderCode;
        public String orderId;
    }
}
