/*
 * Query parameters for a paged, ordered list filtered by province, city, business type and fuel
 * model, with an optional position. All fields are private with plain accessors and no checks.
 */
package com.ixvoro.android.olddriver.model.request;

public class NetworkListReqModel {

    private String city;

    private String province;

    private String businessType;

    private String fuelModel;

    /**
     * order is a free string; nothing here limits its values.
     */
    private String order;

    /**
     * page and pageSize are primitive ints that default to 0, unlike FuelRecordListReqModel, which
     * starts at 1 and 10, so callers wanting other values must set them.
     */
    private int pageSize;

    private int page;

    /**
     * Boxed Doubles, so they stay null when not set instead of reading as 0.0; unboxing a null
     * throws NullPointerException.
     */
    private Double longitude;

    private Double latitude;

    public String getBusinessType() {
        return businessType;
    }

    public String getCity() {
        return city;
    }

    public String getFuelModel() {
        return fuelModel;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getOrder() {
        return order;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getProvince() {
        return province;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFuelModel(String fuelModel) {
        this.fuelModel = fuelModel;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
