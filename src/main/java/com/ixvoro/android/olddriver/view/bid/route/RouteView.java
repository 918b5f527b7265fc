/*
 * Callbacks that the route presenter drives on the main thread: the picker's areas, an existing
 * route's details and a submit result, with failures arriving through FailureCallback's onFail.
 */
package com.ixvoro.android.olddriver.view.bid.route;

import com.ixvoro.android.olddriver.model.request.RouteReqModel;
import com.ixvoro.android.olddriver.model.response.BucAreaInfoResModel;

import java.util.List;

import app.base.ui.FailureCallback;

public interface RouteView extends FailureCallback<RoutePresenter> {
    void showAreas(List<BucAreaInfoResModel> areas);
    void showRouteDetail(RouteReqModel routeReqModel);

    void onSubmitSuccess(Boolean saved);
}
