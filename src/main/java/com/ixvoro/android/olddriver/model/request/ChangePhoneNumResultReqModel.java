/*
 * Carries a biz token, meglive data and a login key for a phone-number change result, each a
 * string with a plain getter and setter.
 */
package com.ixvoro.android.olddriver.model.request;

public class ChangePhoneNumResultReqModel {
    private String bizToken;

    /**
     * No constructor fills these fields, so all three stay null until their setters are called.
     */
    private String loginKey;

    private String megliveData;

    public String getBizToken() {
        return bizToken;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public String getMegliveData() {
        return megliveData;
    }

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public void setMegliveData(String megliveData) {
        this.megliveData = megliveData;
    }

}
