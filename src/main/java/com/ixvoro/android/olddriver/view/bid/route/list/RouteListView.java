/*
 * Callbacks the route list presenter uses to report loaded routes, a finished delete, and
 * failures.
 */
package com.ixvoro.android.olddriver.view.bid.route.list;

import com.ixvoro.android.olddriver.model.response.SubscribeRouteResModel;

import app.base.ui.FailureCallback;

public interface RouteListView extends FailureCallback<RouteListPresenter> {
    void showRoutes(SubscribeRouteResModel subscribeRouteResModel);
    void onDeleteSuccess(Boolean deleted);
}
