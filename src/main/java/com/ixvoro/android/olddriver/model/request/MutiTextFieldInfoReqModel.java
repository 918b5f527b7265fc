/*
 * Holds a field gid with a list of text values; setTextValueList stores the list reference as
 * given.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class MutiTextFieldInfoReqModel {
    private String gid;
    private List<String> textValueList;

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setTextValueList(List<String> textValueList) {
        this.textValueList = textValueList;
    }
}
