package com.ixvoro.android.olddriver.model.request;

import java.util.List;

/**
 * Mixes public fields (driverComment, roundsId) with private fields behind accessors (fraction,
 * quoteId) for an evaluation request.
 */
public class EvaluateReqModel {
    public String driverComment;
    /**
     * A list of integers, null until set; setFraction stores the caller's list reference directly.
     */
    private List<Integer> fraction;
    private String quoteId;
    public String roundsId;

    public List<Integer> getFraction() {
        return fraction;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public void setFraction(List<Integer> fraction) {
        this.fraction = fraction;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }
}
