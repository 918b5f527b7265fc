/*
 * Describes one withdrawal line: its fees, the bill detail ids it includes, order and waybill ids,
 * a carrier flag and a pay plan id, all set in a single constructor.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class WithdrawItemReqModel {
    public Double actualReceiveFee;
    public List<Long> billDetailIds;
    public String orderId;
    public Double serviceFee;
    public Boolean derictCarrierFlag;
    public Double totalFee;
    public String waybillId;
    public long costPayPlanId;

    /**
     * Assigns the list reference itself, with no copy, so later changes to the caller's list show
     * up here; the boxed fees and the flag may be null, but costPayPlanId is primitive.
     */
    public WithdrawItemReqModel(Double actualReceiveFee, List<Long> billDetailIds, String orderId,
                                Double serviceFee, Boolean derictCarrierFlag, Double totalFee,
                                String waybillId, long costPayPlanId) {
        this.actualReceiveFee = actualReceiveFee;
        this.billDetailIds = billDetailIds;
        this.orderId = orderId;
        this.serviceFee = serviceFee;
        this.derictCarrierFlag = derictCarrierFlag;
        this.totalFee = totalFee;
        this.waybillId = waybillId;
        this.costPayPlanId = costPayPlanId;
    }
}
