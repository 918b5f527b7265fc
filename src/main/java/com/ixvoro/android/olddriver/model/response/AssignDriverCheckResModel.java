/*
 * Reports whether a driver assignment check passed, with comments and a nested
 * WxBindingStateResModel; all three fields are read-only through getters.
 */
package com.ixvoro.android.olddriver.model.response;

public class AssignDriverCheckResModel {
    private WxBindingStateResModel contractDto;
    private boolean pass;
    private String comments;

    public WxBindingStateResModel getContractDto() {
        return contractDto;
    }

    public boolean isPass() {
        return pass;
    }

    public String getComments() {
        return comments;
    }
}
