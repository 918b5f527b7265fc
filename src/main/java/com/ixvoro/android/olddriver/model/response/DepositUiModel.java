/*
 * Holds deposit display data: the countdown seconds, the deposit value, an order id and a deposit
 * id.
 */
package com.ixvoro.android.olddriver.model.response;

public class DepositUiModel {
    public int countdownSeconds;
    public String depositVal;
    public String orderid;
    public String depositId;
}
