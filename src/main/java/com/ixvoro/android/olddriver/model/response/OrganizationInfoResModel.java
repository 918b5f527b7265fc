/*
 * Groups certificate entries for one organization: single OrgCertificateResModel objects for the
 * business license and legal data, a list of further documents, a currentFlag and a failReason.
 * Each is private with a getter and setter.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class OrganizationInfoResModel {
    /**
     * businessLicenseInfo and legalInfo have the same OrgCertificateResModel type as the list
     * entries, so every entry offers the same getters, such as getDocName and isSelected,
     * whichever field holds it.
     */
    private OrgCertificateResModel businessLicenseInfo;
    private boolean currentFlag;//是否是当前状态
    private String failReason;//驳回原因
    private OrgCertificateResModel legalInfo;
    /**
     * Null until set; the list reference passes through the getter and setter unchanged.
     */
    private List<OrgCertificateResModel> otherDocumentsInfo;

    public OrgCertificateResModel getBusinessLicenseInfo() {
        return businessLicenseInfo;
    }

    public String getFailReason() {
        return failReason;
    }

    public OrgCertificateResModel getLegalInfo() {
        return legalInfo;
    }

    public List<OrgCertificateResModel> getOtherDocumentsInfo() {
        return otherDocumentsInfo;
    }

    public boolean isCurrentFlag() {
        return currentFlag;
    }

    public void setBusinessLicenseInfo(OrgCertificateResModel businessLicenseInfo) {
        this.businessLicenseInfo = businessLicenseInfo;
    }

    public void setCurrentFlag(boolean currentFlag) {
        this.currentFlag = currentFlag;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setLegalInfo(OrgCertificateResModel legalInfo) {
        this.legalInfo = legalInfo;
    }

    public void setOtherDocumentsInfo(List<OrgCertificateResModel> otherDocumentsInfo) {
        this.otherDocumentsInfo = otherDocumentsInfo;
    }
}
