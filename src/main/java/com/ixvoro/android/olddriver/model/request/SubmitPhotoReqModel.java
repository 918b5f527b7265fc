/*
 * Submits an activity id with its list of photo details and boxed coordinates that may be null.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class SubmitPhotoReqModel {
    public String activityId;
    public List<PhotoDetailInfoReqModel> photoDetails;
    public Double latitude;
    public Double longitude;
}
