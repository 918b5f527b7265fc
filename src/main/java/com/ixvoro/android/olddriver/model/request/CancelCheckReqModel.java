/*
 * Carries a single phone number, assigned through its setter.
 */
package com.ixvoro.android.olddriver.model.request;

public class CancelCheckReqModel {
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
