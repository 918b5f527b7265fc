/*
 * Holds a bank card number and bank name as strings. Keeping the number as a String preserves
 * leading zeros and digits beyond the range of long.
 */
package com.ixvoro.android.olddriver.model.response;

public class BankCardInfoResModel {
    /**
     * creditCardNum : 6214670000000000000
     * bankName : 浙商银行
     */

    private String creditCardNum;
    private String bankName;

    public String getCreditCardNum() {
        return creditCardNum;
    }

    public void setCreditCardNum(String creditCardNum) {
        this.creditCardNum = creditCardNum;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
