/*
 * Feedback submission data: mostly public fields, plus a private out task id that is reachable
 * only through its setter.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class CommitFeedBackReqModel {
    private String outTaskId;
    public String businessSystemCode;
    public List<UploadFileResultReqModel> images;
    public String feedBackTypeGid;
    public String phone;
    public String remark;

    public void setOutTaskId(String outTaskId) {
        this.outTaskId = outTaskId;
    }
}
