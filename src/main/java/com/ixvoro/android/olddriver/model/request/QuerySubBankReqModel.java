/*
 * Carries a bank name and a numeric city id as public fields for a sub-bank query.
 */
package com.ixvoro.android.olddriver.model.request;

public class QuerySubBankReqModel {
    public String bankName;
    public int cityId;
}
