/*
 * Carries one public string field, creditCardNum, and nothing else.
 */
package com.ixvoro.android.olddriver.model.request;

public class FindBankAccountReqModel {
    public String creditCardNum;
}
