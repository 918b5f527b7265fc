/*
 * Runs the two transfer requests through the shared API client and hands each outcome to the view
 * given to the constructor. Both methods take the same path: stop early when offline, serialize
 * the argument to JSON, call the service on the IO scheduler, then deliver on the Android main
 * thread. The response's success flag picks between the view's show method and onFail with the
 * server message, and transport errors become a generic onFail.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.transfer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.TransferQrCodeReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.TransferQrCodeResModel;

import app.util.JsonUtils;

import network.ApiClient;

import rx.Subscriber;

import connectivity.NetworkUtils;

public class TransferQrPresenterImpl implements TransferQrPresenter {

    /**
     * Set once by the constructor; every result and error in this class goes to it.
     */
    TransferQrView view;

    public TransferQrPresenterImpl(TransferQrView view) {
        this.view = view;
    }

    @Override
    public void requestTransferQrCode(TransferQrCodeReqModel reqModel) {
        // The offline check comes before any request is built, so no subscription is made and the
        // view gets a single failure message.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Work and unsubscription run on the IO scheduler, and callbacks are moved to the main
        // thread so the view can update widgets.
        ApiClient.getService()
                .getTransferQrCode(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<TransferQrCodeResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<TransferQrCodeResModel> model) {
                        // A delivered response can still be a business failure; success false
                        // passes the server's own message instead of the generic network text.
                        if (model.success) {
                            view.showTransferQrCode(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    @Override
    public void queryTransferStatus(String transferBillCode) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Same pipeline as the QR request, but the bill code itself is JSON-encoded and sent
        // through the service's expireTransferQrCode call, whose Boolean answer is shown as the
        // transfer status.
        ApiClient.getService()
                .expireTransferQrCode(JsonUtils.toJson(transferBillCode))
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
                    public void onNext(BaseResModel<Boolean> model) {
                        if (model.success) {
                            // The cast unboxes the Boolean, so a successful response has to carry
                            // non-null data.
                            view.showTransferStatus((boolean) model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
