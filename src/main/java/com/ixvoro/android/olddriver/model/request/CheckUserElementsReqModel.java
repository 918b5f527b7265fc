/*
 * Holds an int certify type with an id card number and a name, each set through a setter; the type
 * stays 0 if it is never set.
 */
package com.ixvoro.android.olddriver.model.request;

public class CheckUserElementsReqModel {
    private int certifyType;
    private String idCard;
    private String name;

    public void setCertifyType(int certifyType) {
        this.certifyType = certifyType;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setName(String name) {
        this.name = name;
    }
}
