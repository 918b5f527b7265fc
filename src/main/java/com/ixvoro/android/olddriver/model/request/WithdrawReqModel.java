/*
 * Collects the bank account details and the list of items for a withdrawal; the constructor sets
 * every field except password and verifyCode, which stay null until assigned directly.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class WithdrawReqModel {
    public int cityId;
    public String accountHolder;
    public String bank;
    public String creditCardNum;
    public String branchBdcCode;
    public String subBank;
    public List<WithdrawItemReqModel> items;
    public String password;
    public String verifyCode;

    /**
     * Keeps the given items list itself, not a copy, so later edits by the caller change this
     * request too.
     */
    public WithdrawReqModel(int cityId, String accountHolder, String bank, String creditCardNum,
                            String branchBdcCode, String subBank, List<WithdrawItemReqModel> items) {
        this.cityId = cityId;
        this.accountHolder = accountHolder;
        this.bank = bank;
        this.creditCardNum = creditCardNum;
        this.branchBdcCode = branchBdcCode;
        this.subBank = subBank;
        this.items = items;
    }
}
