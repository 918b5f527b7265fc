/*
 * Describes a bound vehicle by type, id, state description, bound date, license, failure reason
 * and vehicle info; carType is the only field with a setter, and the rest are read-only.
 */
package com.ixvoro.android.olddriver.model.response;

public class BoundCarInfoResModel {
    private int carType;
    private String id;
    private String stateDes;
    private String boundDate;
    private String license;
    private String failReason;
    private String vehicleInfo;

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public String getId() {
        return id;
    }

    public String getStateDes() {
        return stateDes;
    }

    public String getBoundDate() {
        return boundDate;
    }

    public String getLicense() {
        return license;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }
}
