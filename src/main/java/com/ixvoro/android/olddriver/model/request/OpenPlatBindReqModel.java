/*
 * Public fields holding a key, phone, integer source and verification code, all unchecked.
 */
package com.ixvoro.android.olddriver.model.request;

public class OpenPlatBindReqModel {
    public String key;
    public String phone;
    public int source;
    public String verifyCode;
}
