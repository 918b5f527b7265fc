/*
 * Describes a completed photo activity by its name, operation time and description, plus a list of
 * picture upload results.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import java.util.List;

public class CompletedPhotoActivityInfoResModel {
    public String activityName;
    public String operationTime;
    public String detailDescription;
    public List<UploadFileResultReqModel> picList;
}
