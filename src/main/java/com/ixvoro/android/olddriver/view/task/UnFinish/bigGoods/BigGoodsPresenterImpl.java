/*
 * Runs both of the screen's server requests in the same steps: check connectivity, serialize the
 * request model to JSON, call the API on an IO thread and deliver the reply on the main thread. A
 * reply flagged as successful passes its data to the matching view callback. An unsuccessful reply
 * passes the server's message to onFail, and a thrown error gives a generic network message.
 * Without a connection no request is made; onFail is called at once.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bigGoods;

import rx.android.schedulers.AndroidSchedulers;
import com.ixvoro.android.olddriver.model.request.ConfirmFreightCountActivityReqModel;
import com.ixvoro.android.olddriver.model.request.FreightCountActivityInfoReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.FreightCountActivityInfoResModel;

import app.util.JsonUtils;
import connectivity.NetworkUtils;
import rx.schedulers.Schedulers;
import network.ApiClient;

import rx.Subscriber;

public class BigGoodsPresenterImpl implements BigGoodsPresenter {

    /**
     * Receives every result; it is set once in the constructor.
     */
    BigGoodsView view;

    public BigGoodsPresenterImpl(BigGoodsView view) {
        this.view = view;
    }

    @Override
    public void fetchActivityInfo(FreightCountActivityInfoReqModel model) {
        // Fails fast without touching the network, so onFail runs at once on the caller's thread.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The request runs on an IO thread, and the subscriber callbacks below run on the Android
        // main thread, so they may update views.
        ApiClient.getService().getFreightCountActivityInfo(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<FreightCountActivityInfoResModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<FreightCountActivityInfoResModel> resModel) {
                        // The reply's success flag, not only the transport outcome, decides
                        // between showing the data and reporting the message.
                        if (resModel.success) {
                            view.showActivityInfo(resModel.data);
                        } else {
                            view.onFail(resModel.message);
                        }
                    }

                });
    }

    @Override
    public void confirmActivity(ConfirmFreightCountActivityReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().confirmFreightCountActivity(JsonUtils.toJson(model))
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
                    public void onNext(BaseResModel<Boolean> resModel) {
                        if (resModel.success) {
                            // The Boolean data goes to onConfirmed, which acts only when it is
                            // true.
                            view.onConfirmed(resModel.data);
                        } else {
                            view.onFail(resModel.message);
                        }
                    }

                });
    }

    @Override
    public void onDestroy() {

    }
}
