/*
 * Requests one page of receipts per request model; cleanup comes from Destroyable.
 */
package com.ixvoro.android.olddriver.view.my.receipt;

import com.ixvoro.android.olddriver.model.request.ReceiptListReqModel;

import app.base.ui.Destroyable;

public interface ReceiptListPresenter extends Destroyable {
    void requestReceipts(ReceiptListReqModel reqModel);
}
