/*
 * Identifies a driver by user id, phone and id card number; each is assigned through a setter, and
 * no getter matches it.
 */
package com.ixvoro.android.olddriver.model.request;

public class BoundDriverReqModel {
    private String userID;
    private String phone;
    private String idCardNum;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }
}
