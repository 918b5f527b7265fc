package com.ixvoro.android.olddriver.view.my.ca.orgcertification;

import com.ixvoro.android.olddriver.model.request.OrgCaStatusReqModel;
import com.ixvoro.android.olddriver.model.request.RegisterOrgCAReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.OrgCaStatusResModel;

import app.base.ui.Destroyable;

import rx.j_2;

import connectivity.NetworkUtils;

import network.ApiClient;

import json.JsonUtils;

import app.contract.OrgCaStatusView;

/**
 * Queries the organisation certificate status and submits the registration, reporting each result
 * to the view.
 */
final class OrgCaSubmitPresenter implements Destroyable{
    private OrgCaStatusView view;

    public OrgCaSubmitPresenter(OrgCaStatusView view) {
        this.view = view;
    }

    public void loadOrgCaStatus(OrgCaStatusReqModel req) {
        // The offline check comes first, so no request starts without a network and the view gets
        // only this onFail.
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        ApiClient.getService().getOrgCaStatus(JsonUtils.toJson(req))
                .F(rh.a_2.c())
                .O(rh.a_2.c())
                .w(gh.a_2.b())
                .D(new j_2<BaseResModel<OrgCaStatusResModel>>() {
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

        ApiClient.getService().registerOrgCa(JsonUtils.toJson(req))
                .F(rh.a_2.c())
                .O(rh.a_2.c())
                .w(gh.a_2.b())
                .D(new j_2<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> baseResModel) {
                        // On success the returned flag goes to setLoading. On failure the whole
                        // response goes to showBooleanResult so the view can read both message and
                        // data.
                        if (baseResModel.success) {
                            view.setLoading(baseResModel.data);
                        } else {
                            view.showBooleanResult(baseResModel);
                        }
                    }
                });
    }
}
