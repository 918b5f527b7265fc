/*
 * Presenter contract for requesting the payment data for a bid deposit.
 */
package com.ixvoro.android.olddriver.view.bid.pay;

import com.ixvoro.android.olddriver.model.request.PayBargainReqModel;

import app.base.ui.Destroyable;

public interface PayPresenter extends Destroyable {
    void payBargain(PayBargainReqModel requestModel);
}
