/*
 * Loads quoted orders for a QuotedView. queryQuotedOrders checks connectivity, posts the request
 * model as JSON and delivers the result on the main thread, either to showOrders or to onFail. The
 * Subscription of the latest call is kept so that onDestroy can cancel it.
 */
package com.ixvoro.android.olddriver.view.bid.quoted;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.UnQuoteOrdersReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.QuotedOrUnQuotedResModel;

import app.util.JsonUtils;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;

import network.ApiClient;
import connectivity.NetworkUtils;

public class QuotedPresenterImpl implements QuotedPresenter {

    QuotedView view;
    /**
     * Holds only the most recent request; each further queryQuotedOrders call overwrites it, so
     * onDestroy cancels only that one.
     */
    Subscription subscription;

    public QuotedPresenterImpl(QuotedView view) {
        this.view = view;
    }

    @Override
    public void queryQuotedOrders(UnQuoteOrdersReqModel reqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Network work runs on the io scheduler and callbacks run on the main thread, which the
        // view needs in order to touch its widgets.
        subscription = ApiClient.getService().getQuotedOrders(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<ArrayList<QuotedOrUnQuotedResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<ArrayList<QuotedOrUnQuotedResModel>> res) {
                        // A reply with success false is reported through onFail with the server's
                        // message; transport errors reach onError and report a fixed text instead.
                        if (res.success) {

                            view.showOrders(res.data,res.lastPageFlag);
                        } else {
                            view.onFail(res.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The last request is released so it no longer calls back the view.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
