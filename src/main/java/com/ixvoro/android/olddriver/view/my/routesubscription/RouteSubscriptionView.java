/*
 * Callbacks RouteSubscriptionPresenterImpl uses to deliver results to RouteSubscriptionActivity;
 * onFail comes from FailureCallback.
 */
package com.ixvoro.android.olddriver.view.my.routesubscription;

import com.ixvoro.android.olddriver.model.response.SubscribedLineProvinceResModel;
import com.ixvoro.android.olddriver.model.response.SubscribedLineResModel;

import app.base.ui.FailureCallback;

import java.util.List;

public interface RouteSubscriptionView extends FailureCallback<RouteSubscriptionPresenter> {

    /**
     * subscribedLines may be null or empty, and the activity then shows an empty view.
     */
    void showSubscribedLines(int maxLineCount, int subscribedLineCount, List<SubscribedLineResModel> subscribedLines);

    void showProvinceLoadError(String error);

    void showProvinces(List<SubscribedLineProvinceResModel> provinces);
    
    void showSubscribeError(String error);

    /**
     * Boxed so the server's data field can arrive as null.
     */
    void onSubscribeResult(Boolean result);
}
