/*
 * Gathers an id card number, a name, the new phone number, its verification code and an int source
 * for a phone change.
 */
package com.ixvoro.android.olddriver.model.request;

public class ChangePhoneNumTokenReqModel {
    private String idCard;
    private String name;
    private String newPhone;
    private String verifyCode;
    /**
     * An int, so it stays 0 when setSource is never called.
     */
    private int source;

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
