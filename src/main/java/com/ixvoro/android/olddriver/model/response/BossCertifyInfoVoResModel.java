/*
 * Collects a boss's certification state for scanning. It holds six document records, each a
 * LicenseInfoResModel: belonging certificate, boss as driver, driving license, ID card, road
 * transport business and transport license. It also holds three flags for batch use, vehicle batch
 * use and whether certification is done. The accessors only store and return fields.
 */
package com.ixvoro.android.olddriver.model.response;

/**
 * <pre>
 *     @desc : 老板认证扫一扫
 * </pre>
 */
public class BossCertifyInfoVoResModel {
    /**
     * belongingCertifyInfo : {"uploadStatus":0,"message":"字符串","uploadIds":"字符串","titleDescription":"字符串","ocrFrontCopyData":"字符串","fcImgPath":"字符串"}
     * bossDriverInfo : {"uploadStatus":0,"message":"字符串","uploadIds":"字符串","titleDescription":"字符串","ocrFrontCopyData":"字符串","fcImgPath":"字符串"}
     * drivingLicenseInfo : {"uploadStatus":0,"message":"字符串","uploadIds":"字符串","titleDescription":"字符串","ocrFrontCopyData":"字符串","fcImgPath":"字符串"}
     * idCardInfo : {"uploadStatus":0,"message":"字符串","uploadIds":"字符串","titleDescription":"字符串","ocrFrontCopyData":"字符串","fcImgPath":"字符串"}
     * roadTransportBusinessInfo : {"uploadStatus":0,"message":"字符串","uploadIds":"字符串","titleDescription":"字符串","ocrFrontCopyData":"字符串","fcImgPath":"字符串"}
     * transportLicenseInfo : {"uploadStatus":0,"message":"字符串","uploadIds":"字符串","titleDescription":"字符串","ocrFrontCopyData":"字符串","fcImgPath":"字符串"}
     * canBatch : true
     * canVehicleBatch : true
     * hasCertified : true
     */

    private LicenseInfoResModel belongingCertifyInfo;
    /**
     * This record and the five that follow stay null until set. A caller reading a nested value
     * such as an upload status must null-check the record first, or the call throws
     * NullPointerException.
     */
    private LicenseInfoResModel bossDriverInfo;
    private LicenseInfoResModel drivingLicenseInfo;
    private LicenseInfoResModel idCardInfo;
    private LicenseInfoResModel roadTransportBusinessInfo;
    private LicenseInfoResModel transportLicenseInfo;
    /**
     * The three flags are primitive booleans, so a value never set reads false and cannot be told
     * apart from an explicit false.
     */
    private boolean canBatch;
    private boolean canVehicleBatch;
    private boolean hasCertified;

    /**
     * Getters return the stored record object itself, so changes made to it are also seen through
     * this model.
     */
    public LicenseInfoResModel getBelongingCertifyInfo() {
        return belongingCertifyInfo;
    }

    public void setBelongingCertifyInfo(LicenseInfoResModel belongingCertifyInfo) {
        this.belongingCertifyInfo = belongingCertifyInfo;
    }

    public LicenseInfoResModel getBossDriverInfo() {
        return bossDriverInfo;
    }

    public void setBossDriverInfo(LicenseInfoResModel bossDriverInfo) {
        this.bossDriverInfo = bossDriverInfo;
    }

    public LicenseInfoResModel getDrivingLicenseInfo() {
        return drivingLicenseInfo;
    }

    public void setDrivingLicenseInfo(LicenseInfoResModel drivingLicenseInfo) {
        this.drivingLicenseInfo = drivingLicenseInfo;
    }

    public LicenseInfoResModel getIdCardInfo() {
        return idCardInfo;
    }

    public void setIdCardInfo(LicenseInfoResModel idCardInfo) {
        this.idCardInfo = idCardInfo;
    }

    public LicenseInfoResModel getRoadTransportBusinessInfo() {
        return roadTransportBusinessInfo;
    }

    public void setRoadTransportBusinessInfo(LicenseInfoResModel roadTransportBusinessInfo) {
        this.roadTransportBusinessInfo = roadTransportBusinessInfo;
    }

    public LicenseInfoResModel getTransportLicenseInfo() {
        return transportLicenseInfo;
    }

    public void setTransportLicenseInfo(LicenseInfoResModel transportLicenseInfo) {
        this.transportLicenseInfo = transportLicenseInfo;
    }

    /**
     * Boolean accessors use the is prefix, giving isCanBatch, isCanVehicleBatch and
     * isHasCertified. Bean-property tools therefore see canBatch, canVehicleBatch and
     * hasCertified.
     */
    public boolean isCanBatch() {
        return canBatch;
    }

    public void setCanBatch(boolean canBatch) {
        this.canBatch = canBatch;
    }

    public boolean isCanVehicleBatch() {
        return canVehicleBatch;
    }

    public void setCanVehicleBatch(boolean canVehicleBatch) {
        this.canVehicleBatch = canVehicleBatch;
    }

    /**
     * hasCertified is stored on its own, and nothing here derives it from the six records or their
     * upload statuses.
     */
    public boolean isHasCertified() {
        return hasCertified;
    }

    public void setHasCertified(boolean hasCertified) {
        this.hasCertified = hasCertified;
    }
}
