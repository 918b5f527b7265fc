/*
 * Holds three strings, BankName, CreditCardNum and UnitedCode, each behind a getter and setter.
 * The fields are capitalised, so the lower-case setter parameters assign to them without this, and
 * all three start as null.
 */
package com.ixvoro.android.olddriver.model.request;

public class ResetCreditCardNumReqModel {
    private String BankName;
    private String CreditCardNum;
    private String UnitedCode;

    public String getBankName() {
        return BankName;
    }

    public String getCreditCardNum() {
        return CreditCardNum;
    }

    public String getUnitedCode() {
        return UnitedCode;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public void setCreditCardNum(String creditCardNum) {
        CreditCardNum = creditCardNum;
    }

    public void setUnitedCode(String unitedCode) {
        UnitedCode = unitedCode;
    }
}
