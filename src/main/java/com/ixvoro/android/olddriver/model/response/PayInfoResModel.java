/*
 * Holds pending-payment values, mostly as public fields read and written directly. businessBillId
 * and payDetails are kept private behind getters and setters, and the class is final.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

/**
 * 待支付信息
 */

public final class PayInfoResModel {

    public String businessCode;
    public String businessCodeDescription;
    /**
     * Amounts are doubles, so sums such as amountReceived plus remainAmount can carry
     * floating-point rounding. This class does not keep them consistent with amount.
     */
    public double amount;
    public String licensePlate;
    public String locationName;

    //状态栏
    public double amountReceived;
    public boolean canWipeZero;  //是否可以抹零 true可以，false不可以
    public String remark;
    public int status;
    public List<SupportedPayTypeResModel> supportTypeList;  //支付方式列表
    private String businessBillId;          //账单号
    private List<PayDetailsResModel> payDetails;    //支付详情
    public double  remainAmount;            //剩余待付款

    public String getBusinessBillId() {
        return businessBillId;
    }

    public List<PayDetailsResModel> getPayDetails() {
        return payDetails;
    }

    public void setBusinessBillId(String businessBillId) {
        this.businessBillId = businessBillId;
    }

    public void setPayDetails(List<PayDetailsResModel> payDetails) {
        this.payDetails = payDetails;
    }
}
