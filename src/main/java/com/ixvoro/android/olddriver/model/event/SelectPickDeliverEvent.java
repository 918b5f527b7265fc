/*
 * Carries an integer type together with an ExceptionModel through plain getters and setters.
 */
package com.ixvoro.android.olddriver.model.event;

import com.ixvoro.android.olddriver.model.request.ExceptionModel;

public class SelectPickDeliverEvent {
    private int type;
    /**
     * Null until setReqModel is called; the getter returns the stored reference as is.
     */
    private ExceptionModel reqModel;

    public ExceptionModel getReqModel() {
        return reqModel;
    }

    public int getType() {
        return type;
    }

    public void setReqModel(ExceptionModel reqModel) {
        this.reqModel = reqModel;
    }

    public void setType(int type) {
        this.type = type;
    }
}
