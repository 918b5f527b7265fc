/*
 * Represents one settlement row with a date, display and check flags, a type, two amounts and an
 * activity id and name; only businessBillId is private and read through a getter.
 */
package com.ixvoro.android.olddriver.model.response;

public class CollectionSettlementResModel {
    public String date;
    public boolean isShowDate;
    public boolean isCheck;
    public int type;
    public double amountReceived;
    public String activityId;
    public String locationActivityName;
    public double amount;
    private String businessBillId;

    public String getBusinessBillId() {
        return businessBillId;
    }
}
