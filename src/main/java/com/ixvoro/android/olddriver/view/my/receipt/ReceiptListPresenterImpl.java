/*
 * Fetches one page of receipts for a ReceiptListView. requestReceipts checks connectivity, sends
 * the request model as JSON, runs the call on an IO thread and delivers the response on the main
 * thread. A successful response passes its list and last-page flag to showReceipts, and every
 * other outcome reaches onFail. The latest subscription is kept so onDestroy can cancel it.
 */
package com.ixvoro.android.olddriver.view.my.receipt;

import rx.android.schedulers.AndroidSchedulers;
import android.util.Log;

import com.ixvoro.android.olddriver.model.request.ReceiptListReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.ReceiptListResModel;

import connectivity.NetworkUtils;
import network.ApiClient;
import rx.schedulers.Schedulers;
import app.util.JsonUtils;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;

/**
 * 描述：结款列表Presenter
 */
public class ReceiptListPresenterImpl implements ReceiptListPresenter {

    ReceiptListView view;
    /**
     * Replaced on each request that passes the connectivity check; null until then.
     */
    Subscription subscription;

    public ReceiptListPresenterImpl(ReceiptListView view) {
        this.view = view;
    }

    @Override
    public void requestReceipts(ReceiptListReqModel receiptListReqModel) {
        if (!NetworkUtils.isConnected()) {
            // The offline path fails synchronously, before any request, so the view's onFail runs
            // within this call.
            view.onFail("请检查你的网络");
            return;
        }
        Log.e("ReceiptListPresenter", "结款列表" + JsonUtils.toJson(receiptListReqModel));
        subscription = ApiClient.getService().getReceiptList(JsonUtils.toJson(receiptListReqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<ArrayList<ReceiptListResModel>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error from the call chain gets the same fixed message, unlike
                        // server failures, which carry the server's own message.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<ArrayList<ReceiptListResModel>> model) {
                        if (model.success) {
                            // lastPageFlag travels with the data so the screen can stop further
                            // load-more requests.
                            view.showReceipts(model.data, model.lastPageFlag);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });

    }


    @Override
    public void onDestroy() {
        // The pending request is released so it no longer reaches the view.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
