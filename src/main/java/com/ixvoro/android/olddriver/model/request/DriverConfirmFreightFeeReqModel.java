/*
 * Holds a rounds id, a quote id and a confirm flag, each set through a setter.
 */
package com.ixvoro.android.olddriver.model.request;

public class DriverConfirmFreightFeeReqModel {
    private String roundsId;
    private String quoteId;
    /**
     * A primitive boolean: if setConfirmFlag is never called, the flag stays false and cannot be
     * told apart from an explicit false.
     */
    private boolean confirmFlag;

    public void setRoundsId(String roundsId) {
        this.roundsId = roundsId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public void setConfirmFlag(boolean confirmFlag) {
        this.confirmFlag = confirmFlag;
    }
}
