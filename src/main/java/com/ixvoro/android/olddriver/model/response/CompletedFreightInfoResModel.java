/*
 * Exposes pickup and delivery figures as public fields without accessors. The two counts are
 * Double, so they are null when unset, and unboxing them without a check throws
 * NullPointerException.
 */
package com.ixvoro.android.olddriver.model.response;

public class CompletedFreightInfoResModel {
    public String pickUpContractId;
    //提货量
    public Double pickUpCount;
    public boolean hasPickUpException;
    public boolean hasPickUpShipUnits;
    public String deliverContractId;
    //交货量
    public Double deliverUpCount;
    public String earliestDeliverDate;
    public boolean hasDeliverException;
    public boolean hasDeliverShipUnits;
    public String earliestPickUpDate;
}
