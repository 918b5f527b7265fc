/*
 * Plain mutable holder for one list entry's values: twelve private fields, each with a getter that
 * returns it and a setter that assigns it. There is no validation, no logic between fields, and no
 * defaults beyond Java's own. distance and showPrice are kept as strings, the coordinates are
 * doubles and type is an int.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class NetworkListResModel {
    private String brandMark;
    private String businessType;
    private String code;
    private String detailsAddress;
    /**
     * distance is a String, so any numeric comparison or sort on it needs parsing first; this
     * class never converts it.
     */
    private String distance;
    /**
     * Null until setFuelModelList is called. The getter and setter pass the same list reference
     * through, so changes a caller makes to the list are seen by every holder of this instance.
     */
    private List<FuelModelResModel> fuelModelList;
    /**
     * Both coordinates are 0.0 when never set, which cannot be told apart here from a real point
     * at latitude 0 and longitude 0.
     */
    private double latitude;
    private double longitude;
    private String phone;
    private String serviceNetworkName;
    private String showPrice;
    /**
     * type is 0 when never set.
     */
    private int type;

    public String getBrandMark() {
        return brandMark;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCode() {
        return code;
    }

    public String getDetailsAddress() {
        return detailsAddress;
    }

    public String getDistance() {
        return distance;
    }

    public List<FuelModelResModel> getFuelModelList() {
        return fuelModelList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPhone() {
        return phone;
    }

    public String getServiceNetworkName() {
        return serviceNetworkName;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public int getType() {
        return type;
    }

    public void setBrandMark(String brandMark) {
        this.brandMark = brandMark;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetailsAddress(String detailsAddress) {
        this.detailsAddress = detailsAddress;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFuelModelList(List<FuelModelResModel> fuelModelList) {
        this.fuelModelList = fuelModelList;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setServiceNetworkName(String serviceNetworkName) {
        this.serviceNetworkName = serviceNetworkName;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public void setType(int type) {
        this.type = type;
    }
}
