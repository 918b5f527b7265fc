/*
 * Carries only the new phone number for a reset verification-code request.
 */
package com.ixvoro.android.olddriver.model.request;

public class SendResetPhoneVerifyCodeReqModel {
    private String newPhone;

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }
}
