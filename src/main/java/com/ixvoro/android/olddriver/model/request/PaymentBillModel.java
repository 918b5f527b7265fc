/*
 * Paged bill query whose three public fields are all filled by its only constructor, since no
 * no-argument constructor is declared.
 */
package com.ixvoro.android.olddriver.model.request;

public class PaymentBillModel {
    public int page;
    public int pageSize;
    public String payoutStatus;

    public PaymentBillModel(int page, int pageSize, String payoutStatus) {
        this.page = page;
        this.pageSize = pageSize;
        this.payoutStatus = payoutStatus;
    }
}
