/*
 * Describes the outcome of reading a license plate: a success flag, the plate number, a message
 * and the related upload result model; success, message and upload result can be set by callers.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;

public class LicensePlateInfoResModel {
    private UploadFileResultReqModel uploadFileResultReqModel;
    private boolean success;
    /**
     * No setter exists for this field, so it stays null unless the object is filled reflectively,
     * for example by a JSON parser.
     */
    private String licenseNumber;
    private String msg;

    public UploadFileResultReqModel getUploadFileResultReqModel() {
        return uploadFileResultReqModel;
    }

    public void setUploadFileResultReqModel(UploadFileResultReqModel uploadFileResultReqModel) {
        this.uploadFileResultReqModel = uploadFileResultReqModel;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
