/*
 * Actions the route list screen asks for: load the routes, or delete one by id.
 */
package com.ixvoro.android.olddriver.view.bid.route.list;

import app.base.ui.Destroyable;

public interface RouteListPresenter extends Destroyable {
    void loadRoutes();
    void deleteRoute(String id);
}
