/*
 * Bundles an upload result object for the photo with text info, expiry and issue strings for a
 * road transport submission; all four fields are write-only through setters, so nothing in this
 * class reads them back.
 */
package com.ixvoro.android.olddriver.model.request;

public class RoadTransportReqModel {
    private UploadFileResultReqModel photo;
    private String textInfo;
    private String expiry;
    private String issue;

    public void setPhoto(UploadFileResultReqModel photo) {
        this.photo = photo;
    }

    public void setTextInfo(String textInfo) {
        this.textInfo = textInfo;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }
}
