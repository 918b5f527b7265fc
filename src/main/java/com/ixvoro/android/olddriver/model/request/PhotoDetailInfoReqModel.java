/*
 * Public photo detail id with a list of uploaded picture results.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class PhotoDetailInfoReqModel {
    public String photoDetailId;
    public List<UploadFileResultReqModel> picList;
}
