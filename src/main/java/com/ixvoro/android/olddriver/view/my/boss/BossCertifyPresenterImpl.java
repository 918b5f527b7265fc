/*
 * Submits the truck-owner certification to the server and loads its current state, then reports
 * each outcome to a BossCertifyView. Each public method first checks connectivity and returns
 * early with a failure message when there is none. Otherwise it builds an Rx request that runs on
 * the io scheduler and delivers on the main thread, so the view's callbacks run on the UI thread.
 * No subscription is stored.
 */
package com.ixvoro.android.olddriver.view.my.boss;

import com.ixvoro.android.olddriver.model.request.BossVehicleCertifyInfoReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.BossCertifyInfoVoResModel;

import connectivity.NetworkUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import app.util.JsonUtils;
import network.ApiClient;

import rx.Subscriber;

/**
 * 车老板认证
 */

final class BossCertifyPresenterImpl implements BossCertifyPresenter {

    /**
     * Set once in the constructor; it receives every success and failure from both requests.
     */
    private BossCertifyView view;

    public BossCertifyPresenterImpl(BossCertifyView view) {
        this.view = view;
    }

    @Override
    public void submitCertify(BossVehicleCertifyInfoReqModel bossVehicleCertifyInfoReqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The request model is serialized to a JSON string and sent as the only argument. A
        // successful reply goes to showCertifyInfo, the same way loadCertifyInfo reports success.
        ApiClient.getService().getBossVehicleCertifyInfo(JsonUtils.toJson(bossVehicleCertifyInfoReqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResModel<BossCertifyInfoVoResModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any transport or parse error becomes one generic message, and the Throwable is
                // dropped.
                view.onFail("网络异常");
            }

            @Override
            public void onNext(BaseResModel<BossCertifyInfoVoResModel> bossCertifyInfoVoResModelBaseResModel) {
                if (bossCertifyInfoVoResModelBaseResModel.success) {
                    view.showCertifyInfo(bossCertifyInfoVoResModelBaseResModel.data);
                } else {
                    // A rejected submit passes only the server's message to onFail, while a
                    // rejected load hands over the whole response.
                    view.onFail(bossCertifyInfoVoResModelBaseResModel.message);
                }
            }
        });
    }

    @Override
    public void loadCertifyInfo() {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().getBossCertifyInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResModel<BossCertifyInfoVoResModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onFail("网络异常");
            }

            @Override
            public void onNext(BaseResModel<BossCertifyInfoVoResModel> bossCertifyInfoVoResModelBaseResModel) {
                if (bossCertifyInfoVoResModelBaseResModel.success) {
                    view.showCertifyInfo(bossCertifyInfoVoResModelBaseResModel.data);
                } else {
                    // A rejected load passes the whole response to showCertifyFailed, so the view
                    // can read more than the message.
                    view.showCertifyFailed(bossCertifyInfoVoResModelBaseResModel);
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
