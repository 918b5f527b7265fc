/*
 * Describes one driver-assignment request: the driver's id and phone, the quote and round ids, and
 * the details of the tractor and trailer. Each field is private with a plain getter and setter and
 * no checks, so any combination of fields may stay null when the object is used.
 */
package com.ixvoro.android.olddriver.model.request;

public class AssignDriverReqModel {
    /**
     * 车轴
     */
    private Integer carAxle;
    /**
     * 车型号
     */
    private String carSpecification;
    /**
     * Driver id and phone are independent strings; nothing checks that they belong together.
     */
    private String driverId;
    private String driverPhone;
    /**
     * 车牌
     */
    private String license;
    /**
     * quoteId and roundsId are separate strings, and no code here links or validates them.
     */
    private String quoteId;
    private String roundsId;
    /**
     * 挂车轴数
     */
    private Integer trailerAxle;
    /**
     * 挂车信息
     */
    private String trailerInfo;
    /**
     * 挂车型号
     */
    private String trailerSpecification;
    /**
     * 车辆编号
     */
    private String vehicleId;

    /**
     * Axle counts are boxed Integers, so an unset count is null rather than 0, and a caller that
     * unboxes one must check for null first.
     */
    public Integer getCarAxle() {
        return carAxle;
    }

    public String getCarSpecification() {
        return carSpecification;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getLicense() {
        return license;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public String getRoundsId() {
        return roundsId;
    }

    /**
     * Boxed like carAxle: null means the trailer axle count was not given.
     */
    public Integer getTrailerAxle() {
        return trailerAxle;
    }

    public String getTrailerInfo() {
        return trailerInfo;
    }

    public String getTrailerSpecification() {
        return trailerSpecification;
    }

    /**
     * vehicleId is a string held apart from license, so the two can be set independently.
     */
    public String getVehicleId() {
        return vehicleId;
    }

    public void setCarAxle(Integer carAxle) {
        this.carAxle = carAxle;
    }

    public void setCarSpecification(String carSpecification) {
        this.carSpecification = carSpecification;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public void setRoundsId(String roundsId) {
        this.roundsId = roundsId;
    }

    public void setTrailerAxle(Integer trailerAxle) {
        this.trailerAxle = trailerAxle;
    }

    public void setTrailerInfo(String trailerInfo) {
        this.trailerInfo = trailerInfo;
    }

    public void setTrailerSpecification(String trailerSpecification) {
        this.trailerSpecification = trailerSpecification;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

}
