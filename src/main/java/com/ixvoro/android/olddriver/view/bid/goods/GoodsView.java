/*
 * Callbacks the goods screen implements so its presenter can deliver subscribed routes, area
 * lists, order pages with a last-page flag, and order-load errors carrying a server code.
 */
package com.ixvoro.android.olddriver.view.bid.goods;

import com.ixvoro.android.olddriver.model.response.BucAreaInfoResModel;
import com.ixvoro.android.olddriver.model.response.QuotedOrUnQuotedResModel;
import com.ixvoro.android.olddriver.model.response.SubscribeRouteResModel;

import app.base.ui.FailureCallback;

import java.util.List;

public interface GoodsView extends FailureCallback<GoodsPresenter> {

    void showSubscribeRoute(SubscribeRouteResModel model);

    void showBucAreas(List<BucAreaInfoResModel> data);

    void showOrderLoadError(String message, int code);

    void showOrders(List<QuotedOrUnQuotedResModel> data, boolean lastPage);

}
