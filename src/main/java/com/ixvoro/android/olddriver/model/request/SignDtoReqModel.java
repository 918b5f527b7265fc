/*
 * Pairs a contract id with a verification code as public fields.
 */
package com.ixvoro.android.olddriver.model.request;

public class SignDtoReqModel {
    public String contractId;
    public String verifyCode;
}
