/*
 * Carries the idcard and idCardBack strings for a recognition request; both fields are write-only
 * through setters.
 */
package com.ixvoro.android.olddriver.model.request;

public class RecognizeIdcardReqModel {
    private String idcard;
    private String idCardBack;

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }
}
