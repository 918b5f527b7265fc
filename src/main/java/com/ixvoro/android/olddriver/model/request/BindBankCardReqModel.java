/*
 * Public mutable fields for binding a bank card: holder identity, bank and branch, city, card
 * number and a face token, all unchecked.
 */
package com.ixvoro.android.olddriver.model.request;

public class BindBankCardReqModel {
    public int accountCityId;
    public String accountCityName;
    public String accountHolder;
    public String accountIdCard;
    public String accountPhone;
    public String bankName;
    public String branchBdcCode;
    public String creditCardNum;
    public String faceToken;
    public String subBankName;

}
