/*
 * Looks up the receivers for a scanned pickup code. It checks connectivity first, sends the
 * request model as JSON on an io thread, and delivers the reply on the main thread. A successful
 * response passes its data to showPickupReceivers, while a failed response, a network error or no
 * connection reaches onFail. Each call reports to the view once, and ScanActivity resumes decoding
 * on every failure path.
 */
package com.ixvoro.android.olddriver.view.scan;

import com.ixvoro.android.olddriver.model.request.AllPickupReceiverReqModel;
import com.ixvoro.android.olddriver.model.response.AllPickupReceiverResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import rx.Subscriber;
import network.ApiClient;
import connectivity.NetworkUtils;
import app.util.JsonUtils;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ScanPresenterImpl implements ScanPresenter {

    ScanView view;

    public ScanPresenterImpl(ScanView view) {
        this.view = view;
    }


    @Override
    public void requestPickupReceivers(AllPickupReceiverReqModel reqModel) {
        // With no connection the request is never sent, and the view fails at once.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService()
                .getAllPickupReceivers(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<AllPickupReceiverResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<AllPickupReceiverResModel> resModel) {
                        if (resModel.success) {
                            // data may be null even when the request succeeds; ScanActivity treats
                            // null by resuming scanning.
                            view.showPickupReceivers(resModel.data);
                        } else {
                            // The server's message is shown to the user as given.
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
