/*
 * Serves the route screen with three requests: a route's details, a route submission, and the
 * province and city list. Each method first checks connectivity and reports "请检查你的网络" through
 * onFail when offline, then runs the call on the io scheduler and answers on the main thread. A
 * reply with success true goes to the matching view method, one with success false goes to onFail
 * with the server's message, and a transport error goes to onFail with a fixed text.
 */
package com.ixvoro.android.olddriver.view.bid.route;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.RouteReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.BucAreaInfoResModel;

import app.util.JsonUtils;

import java.util.List;

import rx.Subscriber;

import network.ApiClient;
import connectivity.NetworkUtils;

public class RoutePresenterImpl implements RoutePresenter {

    /**
     * Receives every result and failure; onDestroy does not clear it.
     */
    RouteView view;

    public RoutePresenterImpl(RouteView view) {
        this.view = view;
    }


    @Override
    public void queryRouteDetail(String routeId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The route id string itself is passed to JsonUtils.toJson, not an object wrapping it.
        ApiClient.getService().getSubscribeRouteDetail(JsonUtils.toJson(routeId))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<RouteReqModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<RouteReqModel> res) {
                        // res.data may be null; showRouteDetail then dismisses its waiting dialog
                        // and returns.
                        if (res.success) {
                            view.showRouteDetail(res.data);
                        } else {
                            view.onFail(res.message);
                        }
                    }
                });

    }

    @Override
    public void submitRoute(RouteReqModel reqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The request model is sent as JSON after the activity has removed the add entries from
        // both city lists.
        ApiClient.getService().subscribeRoute(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> res) {
                        if (res.success) {
                            // The returned Boolean is passed on, but onSubmitSuccess does not read
                            // it.
                            view.onSubmitSuccess(res.data);
                        } else {
                            view.onFail(res.message);
                        }
                    }
                });

    }

    @Override
    public void queryAreas() {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // This call takes no arguments, so every call requests the same full area list.
        ApiClient.getService().getProvincesWithCity()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<BucAreaInfoResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<BucAreaInfoResModel>> res) {
                        if (res.success) {
                            // The view appends these to its picker list, so the order here becomes
                            // the picker's option order.
                            view.showAreas(res.data);
                        } else {
                            view.onFail(res.message);
                        }
                    }
                });


    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
