/*
 * Bundles the values of one verification request: biz token, certify type, extra data, meglive
 * data, an audit flag and an out-task id, each with a plain getter and setter. Until set, the
 * strings and certifyType are null and notFromAudit is false.
 */
package com.ixvoro.android.olddriver.model.request;

public class AppVerifyReqModel {

    private String bizToken;
    /**
     * A boxed Integer, so it can stay null when unset; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer certifyType;
    private String extdata;
    private String megliveData;
    private boolean notFromAudit;
    private String outTaskId;

    public String getBizToken() {
        return bizToken;
    }

    public Integer getCertifyType() {
        return certifyType;
    }

    public String getExtdata() {
        return extdata;
    }

    public String getMegliveData() {
        return megliveData;
    }

    public String getOutTaskId() {
        return outTaskId;
    }

    /**
     * Uses the is- prefix because notFromAudit is a primitive boolean.
     */
    public boolean isNotFromAudit() {
        return notFromAudit;
    }

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    public void setCertifyType(Integer certifyType) {
        this.certifyType = certifyType;
    }

    public void setExtdata(String extdata) {
        this.extdata = extdata;
    }

    public void setMegliveData(String megliveData) {
        this.megliveData = megliveData;
    }

    public void setNotFromAudit(boolean notFromAudit) {
        this.notFromAudit = notFromAudit;
    }

    public void setOutTaskId(String outTaskId) {
        this.outTaskId = outTaskId;
    }
}
