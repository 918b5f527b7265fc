/*
 * Contract for a presenter that fetches subscribed routes, province and city areas, and pages of
 * unquoted orders.
 */
package com.ixvoro.android.olddriver.view.bid.goods;

import com.ixvoro.android.olddriver.model.request.UnQuoteOrdersReqModel;

import app.base.ui.Destroyable;

public interface GoodsPresenter extends Destroyable {

    void fetchSubscribeRoute();

    void fetchBucAreas();

    void loadOrders(UnQuoteOrdersReqModel model);
}
