/*
 * Groups four nested certificate models for one vehicle, each behind a getter and setter and null
 * until set; licensePlate and roadTransportBusinessLic share the GeneralCertificateReqModel type.
 */
package com.ixvoro.android.olddriver.model.request;

public class VehicleDataReqModel {

    private BelongingLicenseReqModel belongingLicenseDto;

    private DrivingLicenseReqModel drivingLicenseDto;
    /**
     * Both fields hold references, so passing one GeneralCertificateReqModel instance to both
     * setters makes a later change through either getter show in both.
     */
    private GeneralCertificateReqModel licensePlate;
    private GeneralCertificateReqModel roadTransportBusinessLic;

    public BelongingLicenseReqModel getBelongingLicenseDto() {
        return belongingLicenseDto;
    }

    public DrivingLicenseReqModel getDrivingLicenseDto() {
        return drivingLicenseDto;
    }

    public GeneralCertificateReqModel getLicensePlate() {
        return licensePlate;
    }

    public GeneralCertificateReqModel getRoadTransportBusinessLic() {
        return roadTransportBusinessLic;
    }

    public void setBelongingLicenseDto(BelongingLicenseReqModel belongingLicenseDto) {
        this.belongingLicenseDto = belongingLicenseDto;
    }

    public void setDrivingLicenseDto(DrivingLicenseReqModel drivingLicenseDto) {
        this.drivingLicenseDto = drivingLicenseDto;
    }

    public void setLicensePlate(GeneralCertificateReqModel licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setRoadTransportBusinessLic(GeneralCertificateReqModel roadTransportBusinessLic) {
        this.roadTransportBusinessLic = roadTransportBusinessLic;
    }
}
