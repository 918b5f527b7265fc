/*
 * Public fields with no accessors; type and amount default to 0 and activityId to null.
 */
package com.ixvoro.android.olddriver.model.request;

public class PayUrlReqModel {
    /**
     * 支付用途
     */
    public int type;

    /**
     * 活动编号
     */
    public String activityId;

    /**
     * 金额
     */
    public double amount;
}
