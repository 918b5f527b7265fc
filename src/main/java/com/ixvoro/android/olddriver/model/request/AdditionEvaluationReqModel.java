/*
 * Public fields for a satisfaction score, a remark and a feedback record id.
 */
package com.ixvoro.android.olddriver.model.request;

public class AdditionEvaluationReqModel {
    public int satisfaction;
    public String remark;
    public String feedBackRecordId;
}
