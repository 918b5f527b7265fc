/*
 * Carries one reported exception: its location, task, form and activity identifiers, type names,
 * times, coordinates, text and uploaded pictures. Identifiers and names are public fields, while
 * route, content, form id and source id are private with plain accessors that do no checking.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;

import java.util.List;

/**
 * 异常图片信息
 */

public class ExceptionReportResModel {

    public String locationId;//网点ID

    /**
     * Stays null until assigned, so callers must check before iterating, and the list is held by
     * reference.
     */
    public List<UploadFileResultReqModel> picList;//上传图片
    private String exceptionRoute;//异常经过
    private String exceptionContent;//异常描述
    public String taskId;//任务ID
    public String exceptionId;//异常ID

    public String exceptionName;//异常类型名

    private String formId;//表单ID

    public String parentExceptionName;//异常上层级
    public String operationTime;//运营时间

    public String createdTime;//处理时间

    /**
     * Both coordinates are primitive doubles, so a report with no position reads 0.0 rather than
     * null.
     */
    public double latitude;//纬度
    public double longitude;
    private String sourceId;//无线异常上传来源
    public String activityId;

    public String getExceptionContent() {
        return exceptionContent;
    }

    public String getExceptionRoute() {
        return exceptionRoute;
    }

    public String getFormId() {
        return formId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setExceptionContent(String exceptionContent) {
        this.exceptionContent = exceptionContent;
    }

    public void setExceptionRoute(String exceptionRoute) {
        this.exceptionRoute = exceptionRoute;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
