/*
 * Reports success and an error message through getters, plus a public signFlag that callers read
 * directly.
 */
package com.ixvoro.android.olddriver.model.response;

public class AppVerifyResultResModel {
    private boolean success;
    private String errMsg;
    public boolean signFlag;

    public boolean isSuccess() {
        return success;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
