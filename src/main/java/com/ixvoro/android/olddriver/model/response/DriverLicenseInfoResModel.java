/*
 * Holds the data read from a driver license: picture, expiry, address, name, nationality,
 * birthday, sex, issue date, card number, vehicle class string, issue, a permanent flag and a
 * success flag; only picModel, success and msg have setters.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;

public class DriverLicenseInfoResModel {
    /**
     * Can be replaced through setPicModel after the object is built, so the picture does not have
     * to arrive with the other fields.
     */
    private UploadFileResultReqModel picModel;
    private String expiry;
    private String address;
    private String name;
    private String nationality;
    private String birthday;
    private String sex;
    private String issueDate;
    /**
     * A primitive flag, so it reads false until the response or setSuccess sets it.
     */
    private boolean success;
    private String cardNumber;
    /**
     * Kept as the single string that was received; nothing here splits or checks it.
     */
    private String quasiDrivingVehicle;
    private String issue;
    /**
     * A primitive flag that reads false when absent, held separately from the expiry string.
     */
    private boolean driverIsPermanent;
    private String msg;

    public UploadFileResultReqModel getPicModel() {
        return picModel;
    }

    public void setPicModel(UploadFileResultReqModel picModel) {
        this.picModel = picModel;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getQuasiDrivingVehicle() {
        return quasiDrivingVehicle;
    }

    public String getIssue() {
        return issue;
    }

    public boolean isDriverIsPermanent() {
        return driverIsPermanent;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
