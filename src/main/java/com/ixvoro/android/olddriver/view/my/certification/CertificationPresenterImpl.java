/*
 * Fetches the user's certificate info over the network and reports the result to a
 * CertificationView. A connectivity check runs first. The request then runs on an IO thread and
 * delivers to the main thread. A successful response goes to showCertificateInfo, and any failure,
 * whether network or server-side, goes to onFail. The live subscription is kept so onDestroy can
 * cancel it.
 */
package com.ixvoro.android.olddriver.view.my.certification;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.UserCertificateInfoResModel;

import connectivity.NetworkUtils;
import network.ApiClient;
import rx.Subscriber;
import rx.Subscription;

final class CertificationPresenterImpl implements CertificationPresenter {

    private CertificationView view;

    private Subscription subscription;

    public CertificationPresenterImpl(CertificationView view) { this.view = view;}

    @Override
    public void requestCertificateInfo() {
        // When offline, onFail is called synchronously and no request is made.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Each call overwrites this field, so onDestroy cancels only the most recent request.
        subscription = ApiClient.getService().getUserCertificateInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<UserCertificateInfoResModel>>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                view.onFail("网络异常");
                            }

                            @Override
                            public void onNext(BaseResModel<UserCertificateInfoResModel> info) {
                                // A response can arrive and still be a failure; its server message
                                // is then passed to onFail unchanged.
                                if (info.success) {
                                    view.showCertificateInfo(info.data);
                                } else {
                                    view.onFail(info.message);
                                }
                            }
                        }

                );
    }

    @Override
    public void onDestroy() {
        // The pending request, if any, is released.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
