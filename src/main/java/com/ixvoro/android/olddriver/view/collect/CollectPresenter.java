/*
 * Contract for the collection screen's presenter: single requests for pay types, pay info and cash
 * confirmation, plus repeating QR-code and payment-status polling that stopPolling or onDestroy
 * ends.
 */
package com.ixvoro.android.olddriver.view.collect;

import app.base.ui.Destroyable;

import com.ixvoro.android.olddriver.model.request.CashSettleReqModel;
import com.ixvoro.android.olddriver.model.request.PayUrlReqModel;

import java.util.List;

public interface CollectPresenter extends Destroyable {

    void loadSupportedPayTypes(List<String> activityIds);

    void startPayUrlPolling(PayUrlReqModel param);

    void loadPayInfo(String payNo);

    void stopPolling();

    void startCashSettlePolling(CashSettleReqModel model, double amount);

    void confirmPay(PayUrlReqModel model);
}
