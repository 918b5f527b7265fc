/*
 * Holds a driver's personal documents: the avatar URL, certification flags, single records for the
 * ID card, driving licence and employment proof, and a list of vehicle licence records. Every
 * document record uses the same LicenseInfoResModel type, and this class never checks which of
 * them are present.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

/**
 * des:司机个人证件信息
 */
public class UserCertificateInfoResModel {

    //头像地址
    private String headImgUrl;
    //提交一次认证给true
    private boolean hasCertified;

    /**
     * The fast-certify flag is declared together with its accessors ahead of the other fields;
     * like hasCertified, it reads false until it is set.
     */
    private boolean fastCertify;
    public boolean isFastCertify() {
        return fastCertify;
    }
    public void setFastCertify(boolean fastCertify) {
        this.fastCertify = fastCertify;
    }

    //身份证信息
    private LicenseInfoResModel idCardInfo;
    //行驶证信息（车辆信息）
    private List<LicenseInfoResModel> vehicleLicenseInfo;
    //驾驶证信息
    private LicenseInfoResModel driverLicenseInfo;
    //在职证明
    private LicenseInfoResModel employmentCertificateInfo;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public boolean isHasCertified() {
        return hasCertified;
    }

    public void setHasCertified(boolean hasCertified) {
        this.hasCertified = hasCertified;
    }

    public LicenseInfoResModel getIdCardInfo() {
        return idCardInfo;
    }

    public void setIdCardInfo(LicenseInfoResModel idCardInfo) {
        this.idCardInfo = idCardInfo;
    }

    /**
     * Vehicle licences come as a list, one record per vehicle, while the other documents are
     * single records; the list may be null or empty when no vehicle has been registered.
     */
    public List<LicenseInfoResModel> getVehicleLicenseInfo() {
        return vehicleLicenseInfo;
    }

    public void setVehicleLicenseInfo(List<LicenseInfoResModel> vehicleLicenseInfo) {
        this.vehicleLicenseInfo = vehicleLicenseInfo;
    }

    public LicenseInfoResModel getDriverLicenseInfo() {
        return driverLicenseInfo;
    }

    public void setDriverLicenseInfo(LicenseInfoResModel driverLicenseInfo) {
        this.driverLicenseInfo = driverLicenseInfo;
    }

    public LicenseInfoResModel getEmploymentCertificateInfo() {
        return employmentCertificateInfo;
    }

    public void setEmploymentCertificateInfo(LicenseInfoResModel employmentCertificateInfo) {
        this.employmentCertificateInfo = employmentCertificateInfo;
    }
}
