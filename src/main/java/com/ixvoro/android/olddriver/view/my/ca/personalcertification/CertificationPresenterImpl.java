/*
 * Sends the registration request built by the activity to the server and reports the outcome
 * through CertificationView. The request is serialised to JSON, run on an IO thread and observed
 * on the main thread, so every view callback runs where it can touch the UI. The subscription is
 * held so onDestroy can cancel it.
 */
package com.ixvoro.android.olddriver.view.my.ca.personalcertification;

import com.ixvoro.android.olddriver.model.request.RegisterReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.RegisterResultResModel;

import network.ApiClient;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import connectivity.NetworkUtils;
import app.util.JsonUtils;

import rx.Subscriber;
import rx.Subscription;

final class CertificationPresenterImpl implements CertificationPresenter {
    private CertificationView view;
    /**
     * Holds only the latest request; onDestroy cancels that one.
     */
    private Subscription registerSubscription;

    public CertificationPresenterImpl(CertificationView view) {
        this.view = view;
    }
    @Override
    public void submitRegister(RegisterReqModel registerReq) {
        // 判断网络
        if (!NetworkUtils.isConnected()) {
            // Without a connection the request is never sent, and the view gets the same onFail
            // path as a transport error.
            view.onFail("请检查你的网络");
            return;
        }
        registerSubscription = ApiClient.getService().registerLawSuit(JsonUtils.toJson(registerReq)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<RegisterResultResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any error in the call, the network or parsing becomes one generic
                        // message.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<RegisterResultResModel> resModel) {
                        // The server's success flag chooses the callback, so a rejected
                        // registration still arrives through onNext, not onError.
                        if (resModel.success) {
                            view.onRegisterSuccess(resModel.data);
                        } else {
                            view.onRegisterFailed(resModel);
                        }
                    }
                });

    }



    @Override
    public void onDestroy() {
        // Release the register request so it no longer calls back into the view.
        if (registerSubscription != null) {
            registerSubscription.unsubscribe();
        }
    }
}
