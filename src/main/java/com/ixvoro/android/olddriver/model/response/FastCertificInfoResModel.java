/*
 * Groups a certification status flag with the basic and higher-level certification details, each
 * reached through plain getters and setters.
 */
package com.ixvoro.android.olddriver.model.response;

/**
 * 快速认证信息
 */

public class FastCertificInfoResModel {

    /**
     * Defaults to false, and nothing in this class ties it to whether the two detail objects are
     * present, so either may be null whatever the flag says.
     */
    private boolean hasCertified;//是否已经认证
    private BasicCertificInfoResModel basicCertificInfo;//基础信息
    private HighLevelCertificInfoResModel highLevelCertificInfo;//进阶认证



    public BasicCertificInfoResModel getBasicCertificInfo() {
        return basicCertificInfo;
    }

    public HighLevelCertificInfoResModel getHighLevelCertificInfo() {
        return highLevelCertificInfo;
    }

    public boolean isHasCertified() {
        return hasCertified;
    }

    public void setBasicCertificInfo(BasicCertificInfoResModel basicCertificInfo) {
        this.basicCertificInfo = basicCertificInfo;
    }

    public void setHasCertified(boolean hasCertified) {
        this.hasCertified = hasCertified;
    }

    public void setHighLevelCertificInfo(HighLevelCertificInfoResModel highLevelCertificInfo) {
        this.highLevelCertificInfo = highLevelCertificInfo;
    }
}
