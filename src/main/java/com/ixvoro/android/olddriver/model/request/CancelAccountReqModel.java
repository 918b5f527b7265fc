/*
 * Pairs a phone number with a verification code; both are set through setters and never read here.
 */
package com.ixvoro.android.olddriver.model.request;

public class CancelAccountReqModel {
    private String phone;
    private String verifyCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
