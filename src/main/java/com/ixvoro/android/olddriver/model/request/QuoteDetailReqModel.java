/*
 * Holds three string identifiers for a quote detail request; each is set through its own setter,
 * and the class has no getters.
 */
package com.ixvoro.android.olddriver.model.request;

public class QuoteDetailReqModel {
    private String roundsId;
    private String orderCode;
    private String quoteId;

    public void setRoundsId(String roundsId) {
        this.roundsId = roundsId;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }
}
