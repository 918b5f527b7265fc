/*
 * Public fields pairing an activity id with a list of uploaded images.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class FreightImageReqModel {
    /**
     * 活动ID
     */
    public String activityId;
    /**
     * 图片
     */
    public List<UploadFileResultReqModel> picList;
}
