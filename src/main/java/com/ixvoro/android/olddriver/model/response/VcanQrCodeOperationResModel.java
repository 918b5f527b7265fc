/*
 * Outcome of a scanned code query: a result flag, a code, a message, and an order id and order
 * code that can also be set locally. FirstFragment opens the order when the flag is true and
 * otherwise branches on the code.
 */
package com.ixvoro.android.olddriver.model.response;

public class VcanQrCodeOperationResModel {
    private String code;
    private String orderCode;
    private String orderId;
    private boolean result;
    private String message;

    public String getCode() {
        return code;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
