/*
 * Collects the details of a vehicle's driving licence (plate, owner, VIN, engine number, dates,
 * dimensions, masses and types) together with three uploaded images: the main side, the other side
 * and a group photo. Every field is private with a plain getter and setter, and there is no
 * checking or conversion. Text fields and image references start as null. The int fields start as
 * 0, so an unset dimension or mass looks the same as a stated 0.
 */
package com.ixvoro.android.olddriver.model.request;

public class DrivingLicenseReqModel {

    private String address ;

    /**
     * An int, so a fractional value must be rounded by the caller before setting; no unit is
     * stated in this code.
     */
    private int approvedLoadCapacity ;

    /**
     * carLength is a string, unlike the int overall dimensions below, so it holds whatever text
     * the caller gives, including decimals or a unit.
     */
    private String carLength ;

    private String certificationAuthority ;

    private String color ;

    /**
     * Upload result for the licence's main side; null until setDrivingLicense is called.
     */
    private UploadFileResultReqModel drivingLicense ;

    private String drivingLicenseFileNo ;

    /**
     * The reverse side of the licence, held as a separate upload result from drivingLicense.
     */
    private UploadFileResultReqModel drivingLicenseOthSide ;

    private String energyType ;

    private String engineNo ;

    /**
     * groupPhoto is a third upload result, independent of the two licence sides.
     */
    private UploadFileResultReqModel groupPhoto ;

    /**
     * id is a plain string supplied by the caller; nothing here generates it.
     */
    private String id ;

    /**
     * issueDate and regidterDate are plain strings, so their format is whatever the caller
     * supplies; no parsing or validation happens here.
     */
    private String issueDate ;

    private String license ;

    private String model ;

    /**
     * The three overall dimensions are ints that each default to 0 until set; no unit is stated in
     * this code.
     */
    private int overallDimensionHigh ;

    private int overallDimensionLong ;

    private int overallDimensionWide ;

    private String owner ;

    /**
     * The field and its accessors share the spelling regidterDate; renaming any one of them
     * changes the property name seen by code that reads it by name.
     */
    private String regidterDate ;

    /**
     * An int like approvedLoadCapacity, defaulting to 0.
     */
    private int totalVehicleMass ;

    private String userCharacter ;

    /**
     * userType is an int code while userCharacter is a string; this code gives neither value a
     * fixed meaning.
     */
    private int userType ;

    private String vehicleType ;

    private String vin ;

    public String getAddress() {
        return address;
    }

    public int getApprovedLoadCapacity() {
        return approvedLoadCapacity;
    }

    public String getCarLength() {
        return carLength;
    }

    public String getCertificationAuthority() {
        return certificationAuthority;
    }

    public String getColor() {
        return color;
    }

    public UploadFileResultReqModel getDrivingLicense() {
        return drivingLicense;
    }

    public String getDrivingLicenseFileNo() {
        return drivingLicenseFileNo;
    }

    public UploadFileResultReqModel getDrivingLicenseOthSide() {
        return drivingLicenseOthSide;
    }

    public String getEnergyType() {
        return energyType;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public UploadFileResultReqModel getGroupPhoto() {
        return groupPhoto;
    }

    public String getId() {
        return id;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getLicense() {
        return license;
    }

    public String getModel() {
        return model;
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

    public String getOwner() {
        return owner;
    }

    public String getRegidterDate() {
        return regidterDate;
    }

    public int getTotalVehicleMass() {
        return totalVehicleMass;
    }

    public String getUserCharacter() {
        return userCharacter;
    }

    public int getUserType() {
        return userType;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVin() {
        return vin;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApprovedLoadCapacity(int approvedLoadCapacity) {
        this.approvedLoadCapacity = approvedLoadCapacity;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setCertificationAuthority(String certificationAuthority) {
        this.certificationAuthority = certificationAuthority;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDrivingLicense(UploadFileResultReqModel drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public void setDrivingLicenseFileNo(String drivingLicenseFileNo) {
        this.drivingLicenseFileNo = drivingLicenseFileNo;
    }

    public void setDrivingLicenseOthSide(UploadFileResultReqModel drivingLicenseOthSide) {
        this.drivingLicenseOthSide = drivingLicenseOthSide;
    }

    public void setEnergyType(String energyType) {
        this.energyType = energyType;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setGroupPhoto(UploadFileResultReqModel groupPhoto) {
        this.groupPhoto = groupPhoto;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setModel(String model) {
        this.model = model;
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

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setRegidterDate(String regidterDate) {
        this.regidterDate = regidterDate;
    }

    public void setTotalVehicleMass(int totalVehicleMass) {
        this.totalVehicleMass = totalVehicleMass;
    }

    public void setUserCharacter(String userCharacter) {
        this.userCharacter = userCharacter;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
