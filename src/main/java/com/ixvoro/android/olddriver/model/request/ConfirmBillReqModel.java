/*
 * Public fields: uploaded pictures, an activity id, an int type and nullable coordinates.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class ConfirmBillReqModel {
    public List<UploadFileResultReqModel> picList;
    public String activityId;
    public int type;
    public Double latitude;
    public Double longitude;
}
