/*
 * Describes a certificate whose int type the caller chooses: one uploaded photo, info text, issue
 * and expiry strings, an id and an int user type.
 */
package com.ixvoro.android.olddriver.model.request;

public class GeneralCertificateReqModel {
    private UploadFileResultReqModel photoInfo;
    private String certificateInfo;
    /**
     * Both int codes default to 0 when their setters are skipped, so an unset code cannot be told
     * apart from an explicit zero.
     */
    private int certificateType;
    private String id;
    private int userType;
    private String issue;
    private String expiry;

    public void setPhotoInfo(UploadFileResultReqModel photoInfo) {
        this.photoInfo = photoInfo;
    }

    public void setCertificateInfo(String certificateInfo) {
        this.certificateInfo = certificateInfo;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }
}
