/*
 * Sends a bargain payment request and reports the outcome to a PayView. payBargain checks
 * connectivity first and makes no request when offline. Otherwise it serializes the request model
 * to JSON, runs the call on an IO thread and delivers the result on the Android main thread. There
 * the subscriber passes a successful response's data to onPayResult and routes every other outcome
 * to onFail.
 */
package com.ixvoro.android.olddriver.view.bid.pay;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.PayBargainReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.PayResultResModel;

import network.ApiClient;

import rx.Subscriber;

import connectivity.NetworkUtils;

import app.util.JsonUtils;

public class BargainPayPresenterImpl implements PayPresenter {
    PayView view;

    public BargainPayPresenterImpl(PayView pay) {
        view = pay;
    }

    @Override
    public void payBargain(PayBargainReqModel body) {
        // When offline, the view gets onFail at once on the calling thread and no subscriber is
        // created.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        Subscriber<BaseResModel<PayResultResModel>> subscriber = new Subscriber<BaseResModel<PayResultResModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onFail("网络异常");
            }

            @Override
            public void onNext(BaseResModel<PayResultResModel> resModelBaseResModel) {
                // A response with success false still arrives through onNext, so the server's
                // message is shown; only transport errors reach onError with the fixed text.
                if (resModelBaseResModel.success) {
                    view.onPayResult(resModelBaseResModel.data);
                } else {
                    view.onFail(resModelBaseResModel.message);
                }
            }

        };
        // The body goes out as a JSON string, and observeOn the main thread is required because
        // the subscriber calls view methods directly.
        ApiClient.getService().payDeposit(JsonUtils.toJson(body))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
