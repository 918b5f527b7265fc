/*
 * Holds the summary of a finished location: lists of activity, exception and shipping-unit
 * summaries plus plate, planned times, sequence and zone, all reached through getters and setters.
 * A second group of public fields (address parts, cancel and transfer details, type) has no
 * accessors and is read and written directly. No constructor is declared, so the default one
 * leaves every reference null and type at 0.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class LocationFinishResModel {
    /**
     * The three list setters keep the caller's list reference without copying, so the caller and
     * this object share one list. Each getter returns null if nothing was set.
     */
    private List<ActivityResModel> activitySummeries;
    private List<FinishExceptionResModel> exceptionSummery;
    private List<ShipUnitsSummeryResModel> shipUnitsSummeries;
    private String licensPlate;
    private String planedArrivalDate;
    private String planedDepartureDate;
    private String seq;
    private String zone;

    /**
     * These public fields have no getters or setters, so they are not JavaBeans properties of this
     * class and are accessed by field name.
     */
    public String addr;
    public String cancelDate;
    public String cancelReason;
    public String city;
    public String district;
    public String locationActivityId;
    public String locationActivityName;
    public String province;
    public String transferDate;
    public String transferPhone;
    public int type;

    public List<ActivityResModel> getActivitySummeries() {
        return activitySummeries;
    }

    public List<FinishExceptionResModel> getExceptionSummery() {
        return exceptionSummery;
    }

    public String getLicensPlate() {
        return licensPlate;
    }

    public String getPlanedArrivalDate() {
        return planedArrivalDate;
    }

    public String getPlanedDepartureDate() {
        return planedDepartureDate;
    }

    public String getSeq() {
        return seq;
    }

    public List<ShipUnitsSummeryResModel> getShipUnitsSummeries() {
        return shipUnitsSummeries;
    }

    public String getZone() {
        return zone;
    }

    public void setActivitySummeries(List<ActivityResModel> activitySummeries) {
        this.activitySummeries = activitySummeries;
    }

    public void setExceptionSummery(List<FinishExceptionResModel> exceptionSummery) {
        this.exceptionSummery = exceptionSummery;
    }

    public void setLicensPlate(String licensPlate) {
        this.licensPlate = licensPlate;
    }

    public void setPlanedArrivalDate(String planedArrivalDate) {
        this.planedArrivalDate = planedArrivalDate;
    }

    public void setPlanedDepartureDate(String planedDepartureDate) {
        this.planedDepartureDate = planedDepartureDate;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setShipUnitsSummeries(List<ShipUnitsSummeryResModel> shipUnitsSummeries) {
        this.shipUnitsSummeries = shipUnitsSummeries;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
