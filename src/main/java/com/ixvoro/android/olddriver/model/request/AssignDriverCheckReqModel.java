/*
 * Request body for a driver-assignment check, holding a driver's phone and id, an order id,
 * vehicle and trailer axle counts and sizes, a plate number, trailer info and a bulk-order flag.
 * The fields are reached only through plain getters and setters that store and return values with
 * no checks or conversion. Callers fill in the fields they need, and any field left unset keeps
 * its Java default.
 */
package com.ixvoro.android.olddriver.model.request;

public class AssignDriverCheckReqModel {
    /**
     * carAxle : 0
     * carSpecification : string
     * orderId : string
     * trailerAxle : 0
     * trailerInfo : string
     * trailerSpecification : string
     */

    private String driverPhone;
    /**
     * Boxed Integer, like trailerAxle, so an axle count that is never set stays null rather than
     * reading as 0.
     */
    private Integer carAxle; //车轴数
    private String licensePlate; //车牌号
    private String carSpecification;//车厢尺寸
    private Integer trailerAxle; //拖车轴数
    private String trailerSpecification; //拖车尺寸
    private String driverId; //指定司机id
    private String trailerInfo; //拖车种类信息
    /**
     * Primitive boolean, so it reads false until setBulkOrderFlag(true) is called and can never be
     * null, unlike the other fields.
     */
    private boolean bulkOrderFlag; // 大票货字段
    private String orderId;

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public Integer getCarAxle() {
        return carAxle;
    }

    public void setCarAxle(Integer carAxle) {
        this.carAxle = carAxle;
    }

    public String getCarSpecification() {
        return carSpecification;
    }

    public void setCarSpecification(String carSpecification) {
        this.carSpecification = carSpecification;
    }

    public Integer getTrailerAxle() {
        return trailerAxle;
    }

    public void setTrailerAxle(Integer trailerAxle) {
        this.trailerAxle = trailerAxle;
    }

    public String getTrailerSpecification() {
        return trailerSpecification;
    }

    public void setTrailerSpecification(String trailerSpecification) {
        this.trailerSpecification = trailerSpecification;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getTrailerInfo() {
        return trailerInfo;
    }

    public void setTrailerInfo(String trailerInfo) {
        this.trailerInfo = trailerInfo;
    }

    /**
     * Boolean getter follows the is-prefix bean form, so a property-based serializer sees it as
     * bulkOrderFlag.
     */
    public boolean isBulkOrderFlag() {
        return bulkOrderFlag;
    }

    public void setBulkOrderFlag(boolean bulkOrderFlag) {
        this.bulkOrderFlag = bulkOrderFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }
}
