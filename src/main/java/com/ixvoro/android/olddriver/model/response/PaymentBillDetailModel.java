/*
 * Bill detail whose fee fields are boxed Doubles, so any fee may be null.
 */
package com.ixvoro.android.olddriver.model.response;

public class PaymentBillDetailModel {
    public String billNo;
    public String status;
    public String payTime;
    public Double totalFee;
    public Double actualReceiveFee;
    public Double serviceFee;
    public Double kpiFee;
    public String prompt;
}
