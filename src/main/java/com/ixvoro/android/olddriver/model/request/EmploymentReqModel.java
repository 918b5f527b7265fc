/*
 * Holds one uploaded photo result with issue and expiry strings and a certificate info string, all
 * set through setters.
 */
package com.ixvoro.android.olddriver.model.request;

public class EmploymentReqModel {
    private UploadFileResultReqModel photoInfo;
    /**
     * Dates are plain strings; nothing here checks their format or that expiry comes after issue.
     */
    private String issue;
    private String expiry;
    private String certificateInfo;

    public void setPhotoInfo(UploadFileResultReqModel photoInfo) {
        this.photoInfo = photoInfo;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setCertificateInfo(String certificateInfo) {
        this.certificateInfo = certificateInfo;
    }
}
