/*
 * Bundles the exception record returned after an edit with its list of pictures, held in two
 * private fields behind plain accessors.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;

import java.util.List;

/**
 * 修改异常返回model
 */
public class FinishExceptionResModel {
    private ExceptionReportResModel exceptionMsg;//异常返回信息

    private List<UploadFileResultReqModel> exceptionPics;

    public ExceptionReportResModel getExceptionMsg() {
        return exceptionMsg;
    }

    public List<UploadFileResultReqModel> getExceptionPics() {
        return exceptionPics;
    }

    public void setExceptionMsg(ExceptionReportResModel exceptionMsg) {
        this.exceptionMsg = exceptionMsg;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * here.
     */
    public void setExceptionPics(List<UploadFileResultReqModel> exceptionPics) {
        this.exceptionPics = exceptionPics;
    }
}
