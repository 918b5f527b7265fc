/*
 * Fetches quick-certification info for a QuickCertifyView and reports back either the data or a
 * failure message. Connectivity is checked first, so nothing is requested while offline. The
 * request runs on an IO thread and its result arrives on the main thread, where the view callbacks
 * run.
 */
package com.ixvoro.android.olddriver.view.my.quickCertificate;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.FastCertificInfoResModel;

import connectivity.NetworkUtils;
import network.ApiClient;
import rx.Subscriber;

final class QuickCertifyPresenterImpl implements QuickCertifyPresenter {
    private QuickCertifyView view;

    public QuickCertifyPresenterImpl(QuickCertifyView view) {
        this.view = view;
    }

    @Override
    public void requestCertificateInfo() {
        // When offline, this sends a fixed message and returns before any request is made.
        if(!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().getFastCertificInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<FastCertificInfoResModel>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any error in the chain, including a failed connection, becomes one fixed
                // message; e itself is not passed on.
                view.onFail("网络异常");
            }

            @Override
            public void onNext(BaseResModel<FastCertificInfoResModel> resModelBaseResModel) {
                // A reply can arrive without a transport error and still carry success false. In
                // that case the server's message goes to onFail instead of the data.
                if(resModelBaseResModel.success) {
                    view.showCertificateInfo(resModelBaseResModel.data);
                } else
                    view.onFail(resModelBaseResModel.message);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
