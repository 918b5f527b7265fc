/*
 * Runs the route list's two requests and reports each outcome to the view. Both methods check
 * connectivity first and fail at once when there is none. Otherwise they subscribe on the io
 * scheduler and deliver on the Android main thread, so view callbacks run on the UI thread. A
 * response with its success flag set passes its data on; otherwise the server's message goes to
 * onFail, and transport errors give a fixed network message.
 */
package com.ixvoro.android.olddriver.view.bid.route.list;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.SubscribeRouteResModel;

import app.util.JsonUtils;

import connectivity.NetworkUtils;

import network.ApiClient;

import rx.Subscriber;

public class RouteListPresenterImpl implements RouteListPresenter {

    RouteListView view;

    public RouteListPresenterImpl(RouteListView view) {
        this.view = view;
    }

    @Override
    public void deleteRoute(String id) {
        // This failure happens synchronously: the view's onFail runs before this method returns,
        // and no request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        ApiClient.getService().deleteSubscribeRoute(JsonUtils.toJson(id))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so the user sees only the generic message, and
                        // the view dismisses its waiting indicator.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> resModel) {
                        // The Boolean is forwarded as is; the activity refreshes whatever its
                        // value.
                        if (resModel.success) {
                            view.onDeleteSuccess(resModel.data);
                        } else {
                            view.onFail(resModel.message);
                        }
                    }
                });
    }

    @Override
    public void loadRoutes() {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        ApiClient.getService().getMySubscribeRoutes()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<SubscribeRouteResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<SubscribeRouteResModel> resModel) {
                        if (resModel.success) {
                            // data may be null; showRoutes handles that by only dismissing its
                            // indicator.
                            view.showRoutes(resModel.data);
                        } else {
                            view.onFail(resModel.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
