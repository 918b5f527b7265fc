/*
 * Fetches the scene certification list over the network and reports the outcome to the view given
 * at construction. JsonUtils turns the request model into the request body, the call runs on the
 * IO scheduler, and results arrive on the Android main thread, so every view callback runs on the
 * UI thread. The view is told about failure in three ways: no network, a transport error, or a
 * response flagged unsuccessful.
 */
package com.ixvoro.android.olddriver.view.my.certification.list;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.ScenesCertificInfoReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.ScenesCertificListResModel;

import network.ApiClient;
import app.util.JsonUtils;
import connectivity.NetworkUtils;

import rx.Subscriber;

final class CertificationListPresenterImpl implements CertificationListPresenter {

    private CertificationListView view;

    public CertificationListPresenterImpl(CertificationListView view) {
        this.view = view;
    }


    @Override
    public void loadCertificationList(final ScenesCertificInfoReqModel reqModel) {
        // With no network the view gets onFail with a fixed message, and no request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            this.view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().getScenesCertificInfo(JsonUtils.toRequestBody(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<ScenesCertificListResModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<ScenesCertificListResModel> responseBase) {
                        // A response that arrives but is flagged unsuccessful goes to onFail with
                        // the server's own message; transport errors reach onError and use a fixed
                        // message instead.
                        if (responseBase.success) {
                            view.showCertificationList(responseBase.data);
                        } else {
                            view.onFail(responseBase.message);
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
