/*
 * A receipt's details: time, amount, type, status, business name, pay and refund numbers, a POS
 * card number and bill lines.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class ReceiptDetailsResModel {
    public PosInfo posInfo;
    public String createdTime;
    public double amount;
    public int type;
    public int status;
    public String businessName;
    public String payNo;
    public String refundNo;
    public List<BillDetailModel> billDetail;

    public static class PosInfo {
        public String tradeCardNo;
    }

    /**
     * Each bill line holds its received and total amounts and a list of business code
     * descriptions.
     */
    public static class BillDetailModel {
        public List<BusinessCodeDes> businessCodeDescriptionList;
        public double amountReceived;
        public double amount;
    }

    public static class BusinessCodeDes {
        public String description;
        public String code;
    }
}
