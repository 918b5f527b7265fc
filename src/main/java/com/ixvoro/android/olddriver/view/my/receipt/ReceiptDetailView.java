/*
 * Screen callbacks for receipt details: loaded data arrives via showDetails, errors via the
 * inherited onFail.
 */
package com.ixvoro.android.olddriver.view.my.receipt;

import com.ixvoro.android.olddriver.model.response.ReceiptDetailsResModel;

import app.base.ui.FailureCallback;

public interface ReceiptDetailView extends FailureCallback<Object> {
    void showDetails(ReceiptDetailsResModel model);
}
