/*
 * Sends each request as JSON through the ApiClient service, working on the IO scheduler and
 * delivering on the main thread, and maps each outcome to a BossDriverView callback. Each method
 * checks the network first and reports failure at once, without a request, when none is available.
 * A response whose success flag is false passes the server message to onFail, while a transport
 * error gives a fixed message. handleDriverBound and removeDriver call the same service method but
 * report success through different callbacks.
 */
package com.ixvoro.android.olddriver.view.my.boss.driver;

import com.ixvoro.android.olddriver.model.request.BoundDriverManageReqModel;
import com.ixvoro.android.olddriver.model.request.BoundDriverReqModel;
import com.ixvoro.android.olddriver.model.request.HandleDriverBoundReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.BoundDriverManageResModel;

import app.util.JsonUtils;

import network.ApiClient;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

import rx.Subscriber;

import connectivity.NetworkUtils;

public final class BossDriverPresenterImpl implements BossDriverPresenter {

    /**
     * All results go to this view, on the main thread.
     */
    private BossDriverView view;

    public BossDriverPresenterImpl(BossDriverView view) {
        this.view = view;
    }


    @Override
    public void handleDriverBound(HandleDriverBoundReqModel reqModel) {
        // This check runs on the caller's thread, so onFail fires there before any request is
        // made.
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The request model is serialized to a JSON string for the service call.
        ApiClient.getService().handleDriverBound(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception itself is dropped; the view only sees the fixed message.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> response) {
                        if (response.success) {
                            view.onHandleSuccess();
                        } else {
                            view.onFail(response.message);
                        }
                    }
                });
    }

    @Override
    public void requestDriverManage(BoundDriverManageReqModel reqModel) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        // The response data may be null; showDriverList returns early in that case.
        ApiClient.getService().getBoundDriverManage(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<BoundDriverManageResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<BoundDriverManageResModel> response) {
                        if (response.success) {
                            view.showDriverList(response.data);
                        } else {
                            view.onFail(response.message);
                        }
                    }
                });
    }

    @Override
    public void removeDriver(BoundDriverReqModel reqModel) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Uses the same handleDriverBound service call, but success is reported through
        // onMessageSent instead of onHandleSuccess.
        ApiClient.getService().handleDriverBound(JsonUtils.toJson(reqModel))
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
                    public void onNext(BaseResModel<Boolean> response) {
                        if (response.success) {
                            view.onMessageSent();
                        } else {
                            view.onFail(response.message);
                        }
                    }
                });
    }

}
