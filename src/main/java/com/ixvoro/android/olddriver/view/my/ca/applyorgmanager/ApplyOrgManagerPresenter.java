/*
 * Drives an org-manager view through two server calls: registering an organisation CA and loading
 * its CA status. Each method serialises its request model to JSON with JsonUtils, sends it through
 * ApiClient on the io scheduler and hands the result to the view on the main thread. No
 * subscription is stored, so an answer that arrives after onDestroy still reaches the view.
 */
package com.ixvoro.android.olddriver.view.my.ca.applyorgmanager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.OrgCaStatusReqModel;
import com.ixvoro.android.olddriver.model.request.RegisterOrgCAReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.OrgCaStatusResModel;

import app.util.JsonUtils;

import app.base.ui.Destroyable;

import rx.Observer;
import rx.Subscriber;

import network.ApiClient;

import connectivity.NetworkUtils;


import contract.OrgManagerView;

final class ApplyOrgManagerPresenter implements Destroyable {
    private OrgManagerView view;

    public ApplyOrgManagerPresenter(OrgManagerView view) {
        this.view = view;
    }

    /**
     * Unlike loadOrgCaStatus, this sends without a connectivity check, and onError passes the
     * exception's own message to onFail, so a transport failure surfaces with whatever text the
     * exception carries.
     */
    public void registerOrgCa(RegisterOrgCAReqModel req) {
        ApiClient.getService().registerLawSuitOrg(JsonUtils.toJson(req))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> baseResModel) {
                        // On success only the Boolean data reaches onSubmitFinished; on failure
                        // the whole response goes to onCertificateResult rather than onFail, so
                        // the view reads message and data itself.
                        if (baseResModel.success) {
                            view.onSubmitFinished(baseResModel.data);
                        } else {
                            view.onCertificateResult(baseResModel);
                        }
                    }
                });
    }

    public void loadOrgCaStatus(OrgCaStatusReqModel req) {
        // Offline, the view gets the failure message and nothing is sent.
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().getOrgCaStatus(JsonUtils.toJson(req))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<OrgCaStatusResModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<OrgCaStatusResModel> baseResModel) {
                        if (baseResModel.success) {
                            view.onOrgStatus(baseResModel.data);
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
