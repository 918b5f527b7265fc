/*
 * List screen callbacks: each page of rows with its last-page flag, and the inherited onFail for
 * errors.
 */
package com.ixvoro.android.olddriver.view.my.receipt;

import com.ixvoro.android.olddriver.model.response.ReceiptListResModel;

import app.base.ui.FailureCallback;

import java.util.List;

public interface ReceiptListView extends FailureCallback<ReceiptListPresenter> {
    void showReceipts(List<ReceiptListResModel> pageReceipts, boolean isLast);
}
