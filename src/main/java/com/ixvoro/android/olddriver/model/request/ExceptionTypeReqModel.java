/*
 * Public fields: an exception id, an int type, a business system code and a source id.
 */
package com.ixvoro.android.olddriver.model.request;

public class ExceptionTypeReqModel {
    public String exceptionId;
    public int type;
    public String businessSystemCode;
    public String sourceId;
}
