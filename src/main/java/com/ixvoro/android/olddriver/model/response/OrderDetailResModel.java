/*
 * Groups an order's detail sections as public fields, from addresses and ship units to quote,
 * evaluation and check info; any may be null.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class OrderDetailResModel {
    public List<OrderAddressResModel> orderAddresses;
    public OrderInfoResModel orderInfo;
    public ShipUnitInfoBidResModel shipUnits;
    public BulkOrderInfoResModel bulkOrderInfo;
    public BiddingSchemeInfoResModel biddingSchemeInfo;
    public QuotedInfoResModel quotedInfo;
    public EvaluateInfoResModel evaluateInfo;
    public CheckInfoModel checkInfo;
}
