/*
 * Bundles several option lists with related license data: string lists, a Float list, a
 * CarTypeResModel list, a LicenseInfoResModel, an id, an int userType, and two license models, one
 * from the request package and one from the response package. Every field is private and has a
 * plain getter and setter, so the class holds values but neither fills nor checks them. Lists pass
 * by reference in both directions and stay null until set.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.DrivingLicenseReqModel;

import java.util.List;

public class OptionsResModel {
    private List<String> belongingTypeList;
    /**
     * Lengths are boxed Float values, so any element may be null. Reading an element into a float
     * unboxes it, and a null element then throws NullPointerException.
     */
    private List<Float> carLength;
    private List<CarTypeResModel>     carType;
    private LicenseInfoResModel categoryData;
    private List<String>      colorOption;
    private List<String> energyTypeOption;
    private String id;
    private List<String> natureOfUsageOption;
    private List<String> quasiDrivingVehicleOption;
    /**
     * reqModel is typed from the request package while resModel is a response type, so a single
     * instance carries both shapes at once.
     */
    private DrivingLicenseReqModel reqModel;
    private DrivingLicenseInfoResModel resModel;
    /**
     * userType is 0 when never set.
     */
    private int userType;


    public List<String> getBelongingTypeList() {
        return belongingTypeList;
    }

    public List<Float> getCarLength() {
        return carLength;
    }

    public List<CarTypeResModel> getCarType() {
        return carType;
    }

    public LicenseInfoResModel getCategoryData() {
        return categoryData;
    }

    public List<String> getColorOption() {
        return colorOption;
    }


    public List<String> getEnergyTypeOption() {
        return energyTypeOption;
    }

    public String getId() {
        return id;
    }

    public List<String> getNatureOfUsageOption() {
        return natureOfUsageOption;
    }

    public List<String> getQuasiDrivingVehicleOption() {
        return quasiDrivingVehicleOption;
    }

    public DrivingLicenseReqModel getReqModel() {
        return reqModel;
    }

    public DrivingLicenseInfoResModel getResModel() {
        return resModel;
    }

    public int getUserType() {
        return userType;
    }

    public void setBelongingTypeList(List<String> belongingTypeList) {
        this.belongingTypeList = belongingTypeList;
    }

    public void setCarLength(List<Float> carLength) {
        this.carLength = carLength;
    }

    public void setCarType(List<CarTypeResModel> carType) {
        this.carType = carType;
    }

    public void setCategoryData(LicenseInfoResModel categoryData) {
        this.categoryData = categoryData;
    }

    public void setColorOption(List<String> colorOption) {
        this.colorOption = colorOption;
    }

    public void setEnergyTypeOption(List<String> energyTypeOption) {
        this.energyTypeOption = energyTypeOption;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNatureOfUsageOption(List<String> natureOfUsageOption) {
        this.natureOfUsageOption = natureOfUsageOption;
    }

    public void setQuasiDrivingVehicleOption(List<String> quasiDrivingVehicleOption) {
        this.quasiDrivingVehicleOption = quasiDrivingVehicleOption;
    }

    public void setReqModel(DrivingLicenseReqModel reqModel) {
        this.reqModel = reqModel;
    }

    public void setResModel(DrivingLicenseInfoResModel resModel) {
        this.resModel = resModel;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
