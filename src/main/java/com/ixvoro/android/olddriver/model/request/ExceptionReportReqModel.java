/*
 * Public fields for reporting one exception on an activity, with its route, start and end
 * locations, pictures and position.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class ExceptionReportReqModel {
    public String activityId;//: 活动ID
    public String taskId;
    public String locationId;
    public String sourceId;
    public String exceptionId;//: 异常Id
    public String exceptionName;//: 异常名称
    public String exceptionContent;//: 异常内容
    public String formId;//: 上报表单Id
    public String startLocationId;//: 起始地
    public String startLocationName;//: 起始地名称
    public String endLocationId;//: 结束地
    public String endLocationName;//: 结束地名称
    public String exceptionRoute;//: 异常途经
    /**
     * Null until assigned, not an empty list.
     */
    public List<UploadFileResultReqModel> picList;//: 图片
    /**
     * Primitive doubles, so an unset position reads as 0.0.
     */
    public double latitude;//: 纬度
    public double longitude;//: 经度

}
