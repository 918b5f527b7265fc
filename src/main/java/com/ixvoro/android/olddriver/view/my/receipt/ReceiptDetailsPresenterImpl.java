/*
 * Loads one receipt's details from the server and hands the outcome to a ReceiptDetailView.
 * loadDetails checks connectivity first, then runs the request on an IO thread and delivers the
 * single response on the Android main thread, so the view callbacks can touch widgets. A
 * successful response passes its data to showDetails. A server-side failure passes the server's
 * message, and a transport error passes a fixed message, both through onFail.
 */
package com.ixvoro.android.olddriver.view.my.receipt;

import rx.android.schedulers.AndroidSchedulers;
import android.util.Log;

import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.ReceiptDetailsResModel;

import app.base.ui.Destroyable;
import connectivity.NetworkUtils;
import network.ApiClient;
import rx.schedulers.Schedulers;
import app.util.JsonUtils;

import rx.Subscriber;

final class ReceiptDetailsPresenterImpl implements Destroyable {

    private ReceiptDetailView view;

    ReceiptDetailsPresenterImpl(ReceiptDetailView view) {
        this.view = view;
    }

    public void loadDetails(String id) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The request body is the id as serialized by JsonUtils.toJson, not the bare string.
        ApiClient.getService().getReceiptDetails(JsonUtils.toJson(id))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<ReceiptDetailsResModel>>() {
                    @Override
                    public void onNext(BaseResModel<ReceiptDetailsResModel> resModel) {
                        Log.e("ReceiptDetailsPresenter", "resModel = " + resModel.code);
                        // The success flag, not code, decides the branch; code is only logged.
                        if (resModel.success) {
                            view.showDetails(resModel.data);
                        } else {
                            view.onFail(resModel.message);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.onFail("网络异常");
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
