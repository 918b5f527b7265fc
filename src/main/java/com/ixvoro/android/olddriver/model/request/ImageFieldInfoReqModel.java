/*
 * Links a gid string to a list of uploaded image results.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class ImageFieldInfoReqModel {

    private String gid;

    private List<UploadFileResultReqModel> images;

    public String getGid() {
        return gid;
    }

    public List<UploadFileResultReqModel> getImages() {
        return images;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    /**
     * Stores the given list reference directly, so later changes to that list show through
     * getImages; null is accepted.
     */
    public void setImages(List<UploadFileResultReqModel> images) {
        this.images = images;
    }
}
