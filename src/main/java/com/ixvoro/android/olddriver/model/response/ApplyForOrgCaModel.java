/*
 * Holds an organisation's application data: a unified code, card number, payment time and a step
 * status code. The fields start with capital letters, and field-based serializers use those
 * capitalized names, while the accessors expose unitedCode, creditCardNum and so on.
 */
package com.ixvoro.android.olddriver.model.response;

public class ApplyForOrgCaModel {

    /**
     * UnitedCode : string
     * CreditCardNum : string
     * PaymentTime : string
     * GrantSealStatus :1
     */

    private String UnitedCode;
    private String CreditCardNum;
    private String PaymentTime;
    /**
     * A primitive int, so it reads 0 until set, and 0 is none of the codes 1 to 5 listed beside
     * it.
     */
    private int GrantSealStatus;//1 申请， 2 继续申请， 3 预约拍照 4 看订单 5 看状态
    public String getUnitedCode() {
        return UnitedCode;
    }

    public void setUnitedCode(String UnitedCode) {
        this.UnitedCode = UnitedCode;
    }

    public String getCreditCardNum() {
        return CreditCardNum;
    }

    public void setCreditCardNum(String CreditCardNum) {
        this.CreditCardNum = CreditCardNum;
    }

    public String getPaymentTime() {
        return PaymentTime;
    }

    public void setPaymentTime(String PaymentTime) {
        this.PaymentTime = PaymentTime;
    }

    public int getGrantSealStatus() {
        return GrantSealStatus;
    }

    public void setGrantSealStatus(int GrantSealStatus) {
        this.GrantSealStatus = GrantSealStatus;
    }
}
