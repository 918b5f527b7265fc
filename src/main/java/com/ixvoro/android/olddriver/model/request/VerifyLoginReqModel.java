/*
 * Carries a phone number, a verification code and an integer source for a code-based login.
 */
package com.ixvoro.android.olddriver.model.request;

public class VerifyLoginReqModel {
    public String verifyCode;
    public String phone;
    public int source;
}
