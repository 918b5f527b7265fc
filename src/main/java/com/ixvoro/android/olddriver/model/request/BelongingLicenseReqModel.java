/*
 * Holds a list of uploaded photo results with a string type and an id, each set through its
 * setter.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class BelongingLicenseReqModel {
    private List<UploadFileResultReqModel> photoInfo;
    /**
     * The type is a String, so no numeric range applies to it here.
     */
    private String type;
    private String id;

    public void setPhotoInfo(List<UploadFileResultReqModel> photoInfo) {
        this.photoInfo = photoInfo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }
}
