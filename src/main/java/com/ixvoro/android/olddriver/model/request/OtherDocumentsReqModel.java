/*
 * Collects an organisation's supplementary documents under orgId: upload results for an account
 * permit, la, a tax certificate level and VAT, plus a nested road transport licence model. Each is
 * a private field with a plain getter and setter and no checks, so any of them may stay null.
 */
package com.ixvoro.android.olddriver.model.request;

public class OtherDocumentsReqModel {
    private UploadFileResultReqModel accountPermit;
    private UploadFileResultReqModel la;
    private String orgId;
    /**
     * Unlike the other documents, this one is a RoadTransportReqModel rather than a single upload
     * result.
     */
    private RoadTransportReqModel roadTransportBusinessLic;
    private UploadFileResultReqModel taxCertificateLevel;
    //增值税
    private UploadFileResultReqModel VAT;

    public UploadFileResultReqModel getAccountPermit() {
        return accountPermit;
    }

    public UploadFileResultReqModel getLa() {
        return la;
    }

    public String getOrgId() {
        return orgId;
    }

    public RoadTransportReqModel getRoadTransportBusinessLic() {
        return roadTransportBusinessLic;
    }

    public UploadFileResultReqModel getTaxCertificateLevel() {
        return taxCertificateLevel;
    }

    /**
     * getVAT and setVAT keep the all-capital field name; because the first two letters are
     * capitals, JavaBeans introspection names this property VAT, not vAT.
     */
    public UploadFileResultReqModel getVAT() {
        return VAT;
    }

    public void setAccountPermit(UploadFileResultReqModel accountPermit) {
        this.accountPermit = accountPermit;
    }

    public void setLa(UploadFileResultReqModel la) {
        this.la = la;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRoadTransportBusinessLic(RoadTransportReqModel roadTransportBusinessLic) {
        this.roadTransportBusinessLic = roadTransportBusinessLic;
    }

    public void setTaxCertificateLevel(UploadFileResultReqModel taxCertificateLevel) {
        this.taxCertificateLevel = taxCertificateLevel;
    }

    public void setVAT(UploadFileResultReqModel VAT) {
        this.VAT = VAT;
    }
}
