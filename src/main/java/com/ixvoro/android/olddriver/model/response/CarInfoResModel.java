/*
 * Describes a vehicle by id, license, type, group photo URL, certification description, vehicle
 * type, length and total mass; select, type and groupPhotoUrl can be changed after loading.
 */
package com.ixvoro.android.olddriver.model.response;

public class CarInfoResModel {
    private String id;
    private String license;
    /**
     * Local selection state; it is false until setSelect is called.
     */
    private boolean select;
    private int type;
    private String groupPhotoUrl;
    private String certifyDesc;
    private String vehicleType;
    /**
     * Length and the mass below arrive as strings, so numeric comparisons need parsing first.
     */
    private String carLength;
    private String totalVehicleMass;

    public String getId() {
        return id;
    }

    public String getLicense() {
        return license;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroupPhotoUrl() {
        return groupPhotoUrl;
    }

    public void setGroupPhotoUrl(String groupPhotoUrl) {
        this.groupPhotoUrl = groupPhotoUrl;
    }

    public String getCertifyDesc() {
        return certifyDesc;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getCarLength() {
        return carLength;
    }

    public String getTotalVehicleMass() {
        return totalVehicleMass;
    }
}
