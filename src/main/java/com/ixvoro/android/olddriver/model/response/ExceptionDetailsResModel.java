/*
 * Groups freight exception activities and exception reports for one task, together with the
 * creation time and outTaskId.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class ExceptionDetailsResModel {
    public List<FreightBaseActivityExceptionsResModel> freightExceptions;
    public List<CompletedTaskExReportResModel> exceptionReports;
    public String createTime;
    public String outTaskId;
}
