/*
 * Runs the three route subscription requests and reports every outcome back to the
 * RouteSubscriptionView. Each method first checks connectivity and reports onFail without a
 * request when offline. Otherwise it runs the request on the io scheduler and delivers the result
 * on the Android main thread, so the view callbacks can touch widgets. A response whose success
 * flag is false passes its message to the view, and a thrown error sends a fixed network error
 * text. Subscriptions are not stored, so requests are not cancelled.
 */
package com.ixvoro.android.olddriver.view.my.routesubscription;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.SubscribedLineProvinceResModel;
import com.ixvoro.android.olddriver.model.response.SubscribedLineResModel;
import com.ixvoro.android.olddriver.model.response.SubscribedLinesBaseResModel;

import app.util.JsonUtils;

import java.util.List;

import connectivity.NetworkUtils;
import network.ApiClient;
import rx.Subscriber;

public class RouteSubscriptionPresenterImpl implements RouteSubscriptionPresenter {
    private RouteSubscriptionView view;

    public RouteSubscriptionPresenterImpl(RouteSubscriptionView view) {
        this.view = view;
    }

    @Override
    public void loadSubscribedLines() {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().getSubscribedLines()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubscribedLinesBaseResModel<List<SubscribedLineResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(SubscribedLinesBaseResModel<List<SubscribedLineResModel>> linesBaseResModel) {
                        // The max and subscribed counts let the view compute how many more lines
                        // can be subscribed.
                        if (linesBaseResModel.success) {
                            view.showSubscribedLines(linesBaseResModel.maxLineCount,
                                    linesBaseResModel.subscribedLineCount, linesBaseResModel.data);
                        } else {
                            view.onFail(linesBaseResModel.message);
                        }
                    }
                });
    }

    @Override
    public void subscribeLine(String routeName) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The route name is converted with JsonUtils.toJson before it goes into the request.
        ApiClient.getService().subscribeLine(JsonUtils.toJson(routeName))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showSubscribeError("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> response) {
                        // A successful response can still carry a false or null result, which the
                        // view treats as a failed subscription.
                        if (response.success) {
                            view.onSubscribeResult(response.data);
                        } else {
                            view.showSubscribeError(response.message);
                        }
                    }
                });
    }

    @Override
    public void loadProvinces() {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().getSubscribedLineProvinces()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<SubscribedLineProvinceResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showProvinceLoadError("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<SubscribedLineProvinceResModel>> response) {
                        if (response.success){
                            view.showProvinces(response.data);
                            return;
                        }
                        view.showProvinceLoadError(response.message);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
