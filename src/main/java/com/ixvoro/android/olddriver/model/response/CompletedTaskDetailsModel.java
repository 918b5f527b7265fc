/*
 * Groups a completed task's ids, plate, date, status, summaries, exception reports and
 * per-location details as public fields. estimateFreight is a Double and can be null.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class CompletedTaskDetailsModel {
    public LocationFinishResModel transferSummery;
    public LocationFinishResModel cancelSummery;
    public Double estimateFreight;
    public String taskId;
    public String outTaskId;
    public String licensePlate;
    public String date;
    //状态
    public int status;
    //异常上报列表
    public List<CompletedTaskExReportResModel> exceptionReport;
    //location 列表
    public List<CompletedLocationModel> locationInfo;
}
