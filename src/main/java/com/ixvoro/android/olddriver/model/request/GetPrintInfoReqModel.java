/*
 * Pairs a task id with a list of print search entries, each holding a sorting type, an order code
 * and a sequence range.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class GetPrintInfoReqModel {
    private String taskId;
    private List<PrintDateSearchInfoResModel> printDateSearchInfoList;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setPrintDateSearchInfoList(List<PrintDateSearchInfoResModel> printDateSearchInfoList) {
        this.printDateSearchInfoList = printDateSearchInfoList;
    }
}
