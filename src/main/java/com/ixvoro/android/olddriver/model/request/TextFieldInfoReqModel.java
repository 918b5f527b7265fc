/*
 * Pairs a gid with a text value; WorkOrderHandleReqModel keeps a list of these in textFieldInfos.
 */
package com.ixvoro.android.olddriver.model.request;

public class TextFieldInfoReqModel {
    private String gid;
    private String textValue;

    public String getGid() {
        return gid;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }
}
