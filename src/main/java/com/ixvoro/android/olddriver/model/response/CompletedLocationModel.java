/*
 * Describes one location of a completed task: planned and actual dates kept as strings, freight
 * totals, photo activities, payment details, and pickup and delivery bill lists. Most fields are
 * public; the two bill lists and the ship-unit flag are private behind accessors.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class CompletedLocationModel {
    public String actualArrivalDate;
    public String planedDepartureDate;
    public String planedArrivalDate;
    public String actualDepartureDate;
    public String locationName;
    public CompletedFreightInfoResModel completedFreightInfo;
    public String locationId;
    public String unFinishedActivityStr;
    public List<CompletedPhotoActivityInfoResModel> photoActivityInfo;

    public List<PayDetailsResModel> payDetails;
    private List<CompletedBillInfoModel> deliverInfo;
    private List<CompletedBillInfoModel> pickupInfo;
    /**
     * Boolean wrapper that is null until set, so test it with Boolean.TRUE.equals instead of
     * unboxing.
     */
    private Boolean hasShipUnitList;

    public List<CompletedBillInfoModel> getDeliverInfo() {
        return deliverInfo;
    }

    public void setDeliverInfo(List<CompletedBillInfoModel> deliverInfo) {
        this.deliverInfo = deliverInfo;
    }

    public List<CompletedBillInfoModel> getPickupInfo() {
        return pickupInfo;
    }

    public void setPickupInfo(List<CompletedBillInfoModel> pickupInfo) {
        this.pickupInfo = pickupInfo;
    }

    public Boolean getHasShipUnitList() {
        return hasShipUnitList;
    }

    public void setHasShipUnitList(Boolean hasShipUnitList) {
        this.hasShipUnitList = hasShipUnitList;
    }
}
