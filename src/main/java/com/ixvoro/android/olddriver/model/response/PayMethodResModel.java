/*
 * Pay method name and its rate, the rate kept as a string, not a number.
 */
package com.ixvoro.android.olddriver.model.response;

public class PayMethodResModel {
    private String payMethod;
    private String rate;

    public String getPayMethod() {
        return payMethod;
    }

    public String getRate() {
        return rate;
    }
}
