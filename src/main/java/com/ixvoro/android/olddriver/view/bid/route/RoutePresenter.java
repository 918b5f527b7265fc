/*
 * Presenter contract for the route screen: load one route's details, submit a route, and load the
 * area list for the city picker.
 */
package com.ixvoro.android.olddriver.view.bid.route;

import com.ixvoro.android.olddriver.model.request.RouteReqModel;

import app.base.ui.Destroyable;

public interface RoutePresenter extends Destroyable {
    void queryRouteDetail(String routeId);

    void submitRoute(RouteReqModel reqModel);

    void queryAreas();
}
