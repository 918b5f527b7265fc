/*
 * Payment line with a type, double amount, payment date and bill id.
 */
package com.ixvoro.android.olddriver.model.response;

public class PayDetailsResModel {
    public String type;
    public double amount;
    public String paymentDate;
    public String businessBillId;
}
