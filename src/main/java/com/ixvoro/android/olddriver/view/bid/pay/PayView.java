/*
 * Callback for the server's payment data, with failures reported through FailureCallback.
 */
package com.ixvoro.android.olddriver.view.bid.pay;

import com.ixvoro.android.olddriver.model.response.PayResultResModel;

import app.base.ui.FailureCallback;

public interface PayView extends FailureCallback<PayPresenter> {
    void onPayResult(PayResultResModel data);
}
