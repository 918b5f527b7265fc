/*
 * Implements the goods presenter by calling the API service for subscribed routes, province areas
 * and unquoted orders, and handing the results to the GoodsView. Each method first checks network
 * availability and reports a failure without sending a request when offline. Otherwise the request
 * runs on the io scheduler and the callbacks are delivered on the Android main thread, so the view
 * can be updated directly. A response with success false passes its server message to the view,
 * and any transport error passes a generic network message.
 */
package com.ixvoro.android.olddriver.view.bid.goods;

import rx.android.schedulers.AndroidSchedulers;
import com.ixvoro.android.olddriver.model.request.UnQuoteOrdersReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.BucAreaInfoResModel;
import com.ixvoro.android.olddriver.model.response.QuotedOrUnQuotedResModel;
import com.ixvoro.android.olddriver.model.response.SubscribeRouteResModel;

import network.ApiClient;
import connectivity.NetworkUtils;
import rx.schedulers.Schedulers;
import app.util.JsonUtils;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class GoodsPresenterImpl implements GoodsPresenter {

    /**
     * Receives every result and failure; it is set once in the constructor and never cleared here.
     */
    GoodsView view;

    public GoodsPresenterImpl(GoodsView view) {
        this.view = view;
    }

    @Override
    public void fetchSubscribeRoute() {

        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        // The request and its unsubscription run on io threads, while onNext and onError are
        // delivered on the main thread, where the view methods are called.
        ApiClient.getService().getMySubscribeRoutes()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<SubscribeRouteResModel>>() {
                    @Override
                    public void onNext(BaseResModel<SubscribeRouteResModel> baseResModel) {
                        if (baseResModel.success) {
                            view.showSubscribeRoute(baseResModel.data);
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }

                    // Completion is ignored, because all view updates happen in onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }
                });
    }

    @Override
    public void fetchBucAreas() {

        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        ApiClient.getService().getProvincesWithCity()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<BucAreaInfoResModel>>>() {
                    @Override
                    public void onNext(BaseResModel<List<BucAreaInfoResModel>> listBaseResModel) {
                        if (listBaseResModel.success) {
                            view.showBucAreas(listBaseResModel.data);
                        } else {
                            view.onFail(listBaseResModel.message);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }
                });

    }

    @Override
    public void loadOrders(UnQuoteOrdersReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        // The request model is serialized to a JSON string and sent as a single argument.
        ApiClient.getService().getUnQuotedOrders(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<ArrayList<QuotedOrUnQuotedResModel>>>() {
                    @Override
                    public void onNext(BaseResModel<ArrayList<QuotedOrUnQuotedResModel>> baseResModel) {
                        // On success the page data and the server's last-page flag go to the view
                        // together, so the view can decide whether more pages may be loaded.
                        if (baseResModel.success) {
                            view.showOrders(baseResModel.data, baseResModel.lastPageFlag);
                        } else {
                            // Unlike the other two requests, a rejected order request goes to
                            // showOrderLoadError with the server code as well as the message, so
                            // the view can react to specific codes; transport errors still go to
                            // onFail.
                            view.showOrderLoadError(baseResModel.message, baseResModel.code);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
