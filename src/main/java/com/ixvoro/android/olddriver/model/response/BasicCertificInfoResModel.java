/*
 * Bundles a flag for whether the driver's basic documents need comparison with the records for the
 * ID card, driver's license and basic driving license. Each record is a LicenseInfoResModel that
 * stays null until set.
 */
package com.ixvoro.android.olddriver.model.response;

/**
 * <pre>
 *     @desc : 使用微财信进行司机基础信息采集的相关字段
 * </pre>
 */
public class BasicCertificInfoResModel {
    //否需要基础资料比对
    private boolean NeedBasicCertific;
    private LicenseInfoResModel idCardInfo;
    private LicenseInfoResModel driverLicenseInfo;
    private LicenseInfoResModel basicDrivingLicenseInfo;

    /**
     * The field NeedBasicCertific is capitalized, so field-based serializers use that name, while
     * the accessor pair isNeedBasicCertific/setNeedBasicCertific exposes the property
     * needBasicCertific.
     */
    public boolean isNeedBasicCertific() {
        return NeedBasicCertific;
    }

    public void setNeedBasicCertific(boolean needBasicCertific) {
        NeedBasicCertific = needBasicCertific;
    }

    public LicenseInfoResModel getIdCardInfo() {
        return idCardInfo;
    }

    public void setIdCardInfo(LicenseInfoResModel idCardInfo) {
        this.idCardInfo = idCardInfo;
    }

    public LicenseInfoResModel getDriverLicenseInfo() {
        return driverLicenseInfo;
    }

    public void setDriverLicenseInfo(LicenseInfoResModel driverLicenseInfo) {
        this.driverLicenseInfo = driverLicenseInfo;
    }

    public LicenseInfoResModel getBasicDrivingLicenseInfo() {
        return basicDrivingLicenseInfo;
    }

    public void setBasicDrivingLicenseInfo(LicenseInfoResModel basicDrivingLicenseInfo) {
        this.basicDrivingLicenseInfo = basicDrivingLicenseInfo;
    }
}
