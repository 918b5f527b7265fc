/*
 * Carries one batch id, assigned only through its setter.
 */
package com.ixvoro.android.olddriver.model.request;

public class DeleteBatchFreightExceptionReqModel {
    private String batchId;

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }
}
