/*
 * Groups the certificate records that sit above personal identity verification into one object: a
 * basic transport licence record, two LicenseInfoResModel records for the employment and
 * road-transport business certificates, and a flag. The class only stores and returns these
 * values, with no checks or derived state.
 */
package com.ixvoro.android.olddriver.model.response;

/**
 * 高于个人实名认证的认证资料信息
 */
public class HighLevelCertificInfoResModel {
    /**
     * 基本道路运输证信息
     */
    private BasicTransportLicenseInfoResModel basicTransportLicenseInfo;
    /**
     * 从业资格证信息
     */
    private LicenseInfoResModel employmentCertificateInfo;
    /**
     * 道路运输经营许可证信息
     */
    private LicenseInfoResModel roadTransportBusinessInfo;
    /**
     * 是否需要高级认证
     */
    private boolean needHighLevelCertific;

    /**
     * 无参构造
     */
    public HighLevelCertificInfoResModel() {
    }

    /**
     * Returns null until setBasicTransportLicenseInfo is called, because the no-argument
     * constructor assigns nothing, so callers should check before dereferencing.
     */
    public BasicTransportLicenseInfoResModel getBasicTransportLicenseInfo() {
        return basicTransportLicenseInfo;
    }

    public LicenseInfoResModel getEmploymentCertificateInfo() {
        return employmentCertificateInfo;
    }

    public LicenseInfoResModel getRoadTransportBusinessInfo() {
        return roadTransportBusinessInfo;
    }

    /**
     * False by default, since a fresh instance leaves the boolean field unset.
     */
    public boolean isNeedHighLevelCertific() {
        return needHighLevelCertific;
    }

    public void setBasicTransportLicenseInfo(BasicTransportLicenseInfoResModel basicTransportLicenseInfo) {
        this.basicTransportLicenseInfo = basicTransportLicenseInfo;
    }

    public void setEmploymentCertificateInfo(LicenseInfoResModel employmentCertificateInfo) {
        this.employmentCertificateInfo = employmentCertificateInfo;
    }

    public void setNeedHighLevelCertific(boolean needHighLevelCertific) {
        this.needHighLevelCertific = needHighLevelCertific;
    }

    public void setRoadTransportBusinessInfo(LicenseInfoResModel roadTransportBusinessInfo) {
        this.roadTransportBusinessInfo = roadTransportBusinessInfo;
    }
}
