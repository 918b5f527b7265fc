/*
 * Groups three nested models for a driver (licence, employment and ID card) into one object, each
 * with its own getter and setter and each null until set.
 */
package com.ixvoro.android.olddriver.model.request;

public class DriverDataReqModel {

    private DriverLicenseReqModel driverLicenseDto;

    private EmploymentReqModel employmentDto;

    private IDCardReqModel iDCardDto;

    public DriverLicenseReqModel getDriverLicenseDto() {
        return driverLicenseDto;
    }

    public EmploymentReqModel getEmploymentDto() {
        return employmentDto;
    }

    /**
     * getiDCardDto and setiDCardDto keep the lower-case i of the field name, so code that reads
     * properties by name must use this exact spelling.
     */
    public IDCardReqModel getiDCardDto() {
        return iDCardDto;
    }

    public void setDriverLicenseDto(DriverLicenseReqModel driverLicenseDto) {
        this.driverLicenseDto = driverLicenseDto;
    }

    public void setEmploymentDto(EmploymentReqModel employmentDto) {
        this.employmentDto = employmentDto;
    }

    public void setiDCardDto(IDCardReqModel iDCardDto) {
        this.iDCardDto = iDCardDto;
    }

}
