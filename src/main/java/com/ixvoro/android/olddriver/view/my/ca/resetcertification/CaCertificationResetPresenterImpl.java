/*
 * Sends each reset or info request through ApiClient on the io scheduler and delivers the answer
 * to the view on the main thread. Each method first checks connectivity and, when offline, reports
 * a message through onFail without touching the network. A transport error maps to one fixed
 * onFail message. A response with success false goes to onResetFailed for resets, so the view can
 * inspect its code, but only to onFail for info loads. No subscription is stored.
 */
package com.ixvoro.android.olddriver.view.my.ca.resetcertification;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.ResetReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.RegisterResultResModel;

import network.ApiClient;
import app.util.JsonUtils;
import connectivity.NetworkUtils;
import rx.Subscriber;

final class CaCertificationResetPresenterImpl implements CaCertificationResetPresenter {
    /**
     * Receives every result; one presenter is created per screen in that screen's initView.
     */
    private CaCertificationResetView view;

    public CaCertificationResetPresenterImpl(CaCertificationResetView view) {
        this.view = view;
    }

    @Override
    public void submitReset(ResetReqModel resetRequest) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }

        // The request body is the JSON of the ResetReqModel, carrying whichever of UserPin or img
        // the caller left set.
        ApiClient.getService()
                .resetCa(JsonUtils.toJson(resetRequest))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<RegisterResultResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every throwable produces the same message; the error details are not
                        // passed on.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<RegisterResultResModel> registerResultResModel) {
                        if (registerResultResModel.success) {
                            view.onResetSuccess(registerResultResModel.data);
                        } else {
                            // The whole response is passed, not just its message, because the view
                            // branches on its code.
                            view.onResetFailed(registerResultResModel);
                        }
                    }
                });

    }

    @Override
    public void loadCertificationInfo() {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }

        // Personal certificate info; loadOrgCertificationInfo calls getOrgCaPreview instead, and
        // both feed showCertificationInfo.
        ApiClient.getService()
                .getCa()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<RegisterResultResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<RegisterResultResModel> registerResultResModel) {
                        if (registerResultResModel.success) {
                            view.showCertificationInfo(registerResultResModel.data);
                        } else {
                            // Unlike submitReset, a failed info load surfaces only the message.
                            view.onFail(registerResultResModel.message);
                        }
                    }
                });
    }

    @Override
    public void loadOrgCertificationInfo() {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }

        ApiClient.getService()
                .getOrgCaPreview()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<RegisterResultResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<RegisterResultResModel> registerResultResModel) {
                        if (registerResultResModel.success) {
                            view.showCertificationInfo(registerResultResModel.data);
                        } else {
                            view.onFail(registerResultResModel.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
