/*
 * Holds the driver's own quote on an order: amount, rank, ids and key, vehicle and trailer
 * details, fees and rates, carrier contact, and flags that steer display. The private fields are
 * reached through getter and setter pairs. quote, quoteKeyFlag, timeLowestQuote, oilRate,
 * carrierName and carrierPhone are public and have no accessors. trailerInfo has two accessor
 * pairs, so the semitrailer license and the trailer info always read and write the same value.
 */
package com.ixvoro.android.olddriver.model.response;

/***
 * 我的报价的报价信息
 */
public class QuotedInfoResModel {
    /**
     * A double in yuan, so adding quotes together is subject to binary floating-point rounding.
     */
    public double quote;//单位元
    private int rank;//排名
    /**
     * Kept as text in the form shown and not parsed into numbers here.
     */
    private String restCargoVolumeSuffix;//1/8
    private String quoteId;//报价id
    public boolean quoteKeyFlag;//为true时需先获取quoteKey再进行跳转
    private String quoteKey;//详情key
    private String driverId;
    private String vehicleId;
    private String license;
    private String trailerInfo;
    private int pickedCargoVolume;
    private String carSpecification;
    /**
     * Boxed Integer, so it may be null; unboxing a null into an int throws NullPointerException.
     */
    private Integer carAxle;//车轴数
    private String trailerSpecification;
    /**
     * Boxed like carAxle and may be null; its setter sits near the top of the class and its getter
     * near the end.
     */
    private Integer trailerAxle;//挂车车轴数
    private double minManagementAmount;//最低管理费
    private double managementRate;//佣金比例
    public double timeLowestQuote;
    /**
     * Defaults to 0, which matches neither listed code until set.
     */
    public int oilRate;//用于判断不同的车型的补贴额度，进行不同的样式处理。1:0.03  2：0.05
    /**
     * A string, unlike the double quote field, so it is stored and returned as text with no
     * numeric conversion.
     */
    private String onePriceVal;//一口价,单位元
    private String userName;//姓名
    public String carrierName;//承运商名字
    public String carrierPhone;//承运商电话
    private String templateCode;//模板code
    private boolean carSpecificationFlag;//车辆规格配置名称 为“仅大F系统支持报价”时设置此属性
    private boolean carAxleFlag;//车轴数配置名称 为“仅大F系统支持报价”时设置此属性
    private boolean depositFlag;//保证金标识

    public Integer getCarAxle() {
        return carAxle;
    }

    public void setCarAxle(Integer carAxle) {
        this.carAxle = carAxle;
    }

    public void setTrailerAxle(Integer trailerAxle) {
        this.trailerAxle = trailerAxle;
    }

    public boolean isCarSpecificationFlag() {
        return carSpecificationFlag;
    }

    public void setCarSpecificationFlag(boolean carSpecificationFlag) {
        this.carSpecificationFlag = carSpecificationFlag;
    }

    public boolean isCarAxleFlag() {
        return carAxleFlag;
    }

    public void setCarAxleFlag(boolean carAxleFlag) {
        this.carAxleFlag = carAxleFlag;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRestCargoVolumeSuffix() {
        return restCargoVolumeSuffix;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRestCargoVolumeSuffix(String restCargoVolumeSuffix) {
        this.restCargoVolumeSuffix = restCargoVolumeSuffix;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getQuoteKey() {
        return quoteKey;
    }

    public void setQuoteKey(String quoteKey) {
        this.quoteKey = quoteKey;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    /**
     * Returns trailerInfo, the same field getTrailerInfo returns; no separate semitrailer field
     * exists.
     */
    public String getSemitrailerLicense() {
        return trailerInfo;
    }

    /**
     * Writes trailerInfo, so it overwrites whatever setTrailerInfo stored, and setTrailerInfo
     * overwrites this value in turn.
     */
    public void setSemitrailerLicense(String semitrailerLicense) {
        this.trailerInfo = semitrailerLicense;
    }

    public int getPickedCargoVolume() {
        return pickedCargoVolume;
    }

    public void setPickedCargoVolume(int pickedCargoVolume) {
        this.pickedCargoVolume = pickedCargoVolume;
    }

    public String getCarSpecification() {
        return carSpecification;
    }

    public void setCarSpecification(String carSpecification) {
        this.carSpecification = carSpecification;
    }

    public double getMinManagementAmount() {
        return minManagementAmount;
    }

    public void setMinManagementAmount(double minManagementAmount) {
        this.minManagementAmount = minManagementAmount;
    }

    public String getTrailerInfo() {
        return trailerInfo;
    }

    public void setTrailerInfo(String trailerInfo) {
        this.trailerInfo = trailerInfo;
    }

    public String getTrailerSpecification() {
        return trailerSpecification;
    }

    public void setTrailerSpecification(String trailerSpecification) {
        this.trailerSpecification = trailerSpecification;
    }

    public Integer getTrailerAxle() {
        return trailerAxle;
    }

    public double getManagementRate() {
        return managementRate;
    }

    public void setManagementRate(double managementRate) {
        this.managementRate = managementRate;
    }

    public boolean isDepositFlag() {
        return depositFlag;
    }

    public void setDepositFlag(boolean depositFlag) {
        this.depositFlag = depositFlag;
    }

    public String getOnePriceVal() {
        return onePriceVal;
    }

    public void setOnePriceVal(String onePriceVal) {
        this.onePriceVal = onePriceVal;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }
}
