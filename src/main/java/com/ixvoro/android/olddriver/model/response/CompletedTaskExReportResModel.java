/*
 * Holds one exception report as public fields, with its pictures typed as the request-side
 * UploadFileResultReqModel rather than a response model.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;

import java.util.List;

public class CompletedTaskExReportResModel {
    public String parentExceptionName;

    public String exceptionName;
    public String exceptionContent;
    public String exceptionRoute;
    public String operationTime;
    public List<UploadFileResultReqModel> picList;
}
