/*
 * Pairs the new phone number with its verification code; both are set through setters and neither
 * has a getter.
 */
package com.ixvoro.android.olddriver.model.request;

public class ResetPhoneNumberReqModel {
    private String newPhone;
    private String verifyCode;

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
