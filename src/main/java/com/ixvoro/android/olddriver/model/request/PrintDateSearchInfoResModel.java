/*
 * One print search entry: a sorting type, an order code and a start and end sequence, set through
 * setters.
 */
package com.ixvoro.android.olddriver.model.request;

public class PrintDateSearchInfoResModel {
    private String sortingType;
    private String orderCode;
    /**
     * Nothing here ties endSeq to startSeq; both are 0 until set.
     */
    private int endSeq;
    private int startSeq;

    public void setSortingType(String sortingType) {
        this.sortingType = sortingType;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setEndSeq(int endSeq) {
        this.endSeq = endSeq;
    }

    public void setStartSeq(int startSeq) {
        this.startSeq = startSeq;
    }
}
