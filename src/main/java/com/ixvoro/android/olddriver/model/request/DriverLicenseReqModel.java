/*
 * Holds driver license details: holder name, address, nationality, birthday and sex, card number,
 * permitted vehicle class, issuing place and dates, the uploaded license photo and a permanence
 * flag, each written through its own setter.
 */
package com.ixvoro.android.olddriver.model.request;

public class DriverLicenseReqModel {
    private String address;
    private String cardNumber;
    private String quasiDrivingVehicle;
    private String placeOfIssue;
    /**
     * Issue, expiry and issueDate are plain strings; nothing here checks their format or their
     * order.
     */
    private String issue;
    private String expiry;
    /**
     * A single upload result rather than a list, so each request holds one license image.
     */
    private UploadFileResultReqModel driverLicense;
    private String name;
    private String nationality;
    private String birthday;
    private String sex;
    private String issueDate;
    /**
     * A primitive boolean that stays false unless setDriverIsPermanent(true) is called; the expiry
     * string is kept whatever this flag holds.
     */
    private boolean driverIsPermanent;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setQuasiDrivingVehicle(String quasiDrivingVehicle) {
        this.quasiDrivingVehicle = quasiDrivingVehicle;
    }

    public void setPlaceOfIssue(String placeOfIssue) {
        this.placeOfIssue = placeOfIssue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setDriverLicense(UploadFileResultReqModel driverLicense) {
        this.driverLicense = driverLicense;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setDriverIsPermanent(boolean driverIsPermanent) {
        this.driverIsPermanent = driverIsPermanent;
    }
}
