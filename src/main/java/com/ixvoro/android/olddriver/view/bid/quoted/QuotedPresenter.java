/*
 * Presenter contract for loading quoted orders; onDestroy, from Destroyable, lets the owner
 * release pending work.
 */
package com.ixvoro.android.olddriver.view.bid.quoted;

import com.ixvoro.android.olddriver.model.request.UnQuoteOrdersReqModel;

import app.base.ui.Destroyable;

public interface QuotedPresenter extends Destroyable {
    void queryQuotedOrders(UnQuoteOrdersReqModel reqModel);
}
