/*
 * Loads an organisation's CA status and submits its CA registration for an OrgCaStatusView. Both
 * methods check connectivity first, send their request model as JSON through ApiClient on the io
 * scheduler, and report on the main thread. Failures reach the view as onFail text and results
 * come through view callbacks. Nothing is kept between calls, and neither method relies on the
 * other having run.
 */
package com.ixvoro.android.olddriver.view.my.ca.orgcertification;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.OrgCaStatusReqModel;
import com.ixvoro.android.olddriver.model.request.RegisterOrgCAReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.OrgCaStatusResModel;

import app.base.ui.Destroyable;

import rx.Subscriber;

import connectivity.NetworkUtils;

import network.ApiClient;

import app.util.JsonUtils;

import app.contract.OrgCaStatusView;

final class OrgCaSubmitPresenter implements Destroyable{
    private OrgCaStatusView view;

    public OrgCaSubmitPresenter(OrgCaStatusView view) {
        this.view = view;
    }

    public void loadOrgCaStatus(OrgCaStatusReqModel req) {
        // No connection means an immediate onFail and no request.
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
                        // Any error the request stream signals ends here with the same fixed
                        // network-error text, so the view cannot tell one cause from another.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<OrgCaStatusResModel> baseResModel) {
                        // A false success flag sends the server message to onFail; showOrgCaStatus
                        // is called only with data from a successful response.
                        if (baseResModel.success) {
                            view.showOrgCaStatus(baseResModel.data);
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }
                });
    }


    public void registerOrgCa(RegisterOrgCAReqModel req) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        // Same pipeline as loadOrgCaStatus, but the failure branch of onNext below hands the view
        // the full response rather than just a message.
        ApiClient.getService().registerLawSuitOrg(JsonUtils.toJson(req))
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
                    public void onNext(BaseResModel<Boolean> baseResModel) {
                        // On success the returned flag goes to onRegistered. On failure the whole
                        // response goes to showBooleanResult so the view can read both message and
                        // data.
                        if (baseResModel.success) {
                            view.onRegistered(baseResModel.data);
                        } else {
                            view.showBooleanResult(baseResModel);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
