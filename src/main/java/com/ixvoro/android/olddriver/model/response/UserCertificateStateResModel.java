/*
 * Holds the certification state of a single personal document: which document category it is, a
 * display name and a numeric status code.
 */
package com.ixvoro.android.olddriver.model.response;

/**
 * 个人证件
 */
public class UserCertificateStateResModel {
    private int docCategoryType;//证件类型（0:身份证1:车辆信息2:驾驶证 3:在职证明）
    private String docCategoryName;//证件描述
    /**
     * Because status is a primitive int, an unset value reads as 0, which the code list above
     * treats as submitted and pending review, not as unknown.
     */
    private int status;//证件认证状态(0:提交审核待认证中9:所有证件待上传1:正常通过2:认证失败-1:证件过期3:信息错误4:驾驶证未关联相应车辆5:车辆上下架中)

    public int getDocCategoryType() {
        return docCategoryType;
    }

    public void setDocCategoryType(int docCategoryType) {
        this.docCategoryType = docCategoryType;
    }

    public String getDocCategoryName() {
        return docCategoryName;
    }

    public void setDocCategoryName(String docCategoryName) {
        this.docCategoryName = docCategoryName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
