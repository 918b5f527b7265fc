/*
 * Holds the data of one vehicle driving license: plate, owner, model, dates, dimensions, masses
 * and the two uploaded license images. Some fields are public and read or written directly. The
 * rest are private behind plain getters and setters that store and return values as given, with no
 * checks. It implements Serializable, so Java serialization of an instance succeeds only when the
 * two UploadFileResultReqModel objects it holds are serializable as well.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;

import java.io.Serializable;

/**
 * 行驶证信息
 */

public class DrivingLicenseInfoResModel implements Serializable {

    public String id;//行驶证信息id
    public String userCharacter;
    private String plateNo;//号牌号码
    public String address;//地址
    public String model;//品牌型号
    /**
     * Stays 0 when never set, since an int has no empty value, so a 0 here cannot be told apart
     * from a real zero load.
     */
    private int approvedLoadCapacity;//审核装载重量
    private String drivingLicenseFileNo;//行驶证档案编号
    public String license;//车牌号
    private String issueDate;//发证日期

    /**
     * The three dimensions are plain ints with no unit fixed in this class, and each defaults to 0
     * until its setter runs.
     */
    private int overallDimensionHigh;//高
    private int overallDimensionLong;//长
    private int overallDimensionWide;//宽
    public String owner;//所有者
    private String regidterDate;//注册日期
    private String color;//颜色
    public String vehicleType;//车辆类型
    private String engineNo;//发动机号
    private int totalVehicleMass;//总重量
    public String vin;//vin码

    /**
     * drivingLicense and drivingLicenseOthSide each hold one upload result and stay null until
     * assigned directly.
     */
    public UploadFileResultReqModel drivingLicense;
    public UploadFileResultReqModel drivingLicenseOthSide;

    /**
     * Getters return the stored field as is: an unset int reads 0 and an unset String reads null.
     */
    public int getApprovedLoadCapacity() {
        return approvedLoadCapacity;
    }

    public String getColor() {
        return color;
    }

    public String getDrivingLicenseFileNo() {
        return drivingLicenseFileNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public int getOverallDimensionHigh() {
        return overallDimensionHigh;
    }

    public int getOverallDimensionLong() {
        return overallDimensionLong;
    }

    public int getOverallDimensionWide() {
        return overallDimensionWide;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getRegidterDate() {
        return regidterDate;
    }

    public int getTotalVehicleMass() {
        return totalVehicleMass;
    }

    public void setApprovedLoadCapacity(int approvedLoadCapacity) {
        this.approvedLoadCapacity = approvedLoadCapacity;
    }

    public void setDrivingLicenseFileNo(String drivingLicenseFileNo) {
        this.drivingLicenseFileNo = drivingLicenseFileNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setOverallDimensionHigh(int overallDimensionHigh) {
        this.overallDimensionHigh = overallDimensionHigh;
    }

    public void setOverallDimensionLong(int overallDimensionLong) {
        this.overallDimensionLong = overallDimensionLong;
    }

    public void setOverallDimensionWide(int overallDimensionWide) {
        this.overallDimensionWide = overallDimensionWide;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setRegidterDate(String regidterDate) {
        this.regidterDate = regidterDate;
    }

    public void setTotalVehicleMass(int totalVehicleMass) {
        this.totalVehicleMass = totalVehicleMass;
    }

}
