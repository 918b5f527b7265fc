package com.ixvoro.android.olddriver.view.my.setting.password;

import com.ixvoro.android.olddriver.model.request.ChangePasswordReqModel;
import com.ixvoro.android.olddriver.model.request.PasswordSettingReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import connectivity.NetworkUtils;
import json.JsonUtils;
import network.ApiClient;
import rx.j_2;
import util.JsonConverter;

final class PasswordSettingPresenterImpl implements PasswordSettingPresenter {

    private PasswordSettingView view;


    public PasswordSettingPresenterImpl(PasswordSettingView view) {
        this.view = view;
    }


    /**
     * 修改登陆密码
     */
    @Override
    public void changePassword(ChangePasswordReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService()
                .changePassword(JsonUtils.toJson(model))
                .F(rh.a_2.c())
                .O(rh.a_2.c())
                .w(gh.a_2.b())
                .D(new j_2<BaseResModel<Boolean>>() {
                    @Override
                    public void onNext(BaseResModel<Boolean> model) {
                        if(model.success){
                            view.onPasswordSetDone(model.data);
                        }else{
                            view.onFail(model.message);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 请求失败
                        view.onFail("网络异常");
                    }
                });
    }

    @Override
    public void setPasswordInitial(PasswordSettingReqModel pw) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService()
                .setPasswordInitial(JsonConverter.toJson(pw))
                .F(rh.a_2.c())
                .O(rh.a_2.c())
                .w(gh.a_2.b())
                .D(new j_2<BaseResModel<Boolean>>() {
                    @Override
                    public void onNext(BaseResModel<Boolean> model) {
                        if(model.success){
                            view.onPasswordSetResult(model.data);
                        }else{
                            view.onFail(model.message);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 请求失败
                        view.onFail("网络异常");
                    }
                });

    }

    @Override
    public void setWithdrawPassword(PasswordSettingReqModel pw) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService()
                .setWithdrawPassword(JsonUtils.toJson(pw))
                .F(rh.a_2.c())
                .O(rh.a_2.c())
                .w(gh.a_2.b())
                .D(new j_2<BaseResModel<String>>() {
                    @Override
                    public void onNext(BaseResModel<String> model) {
                        if(model.success){
                            view.onPasswordSetStringResult(model.data);
                        }else{
                            view.onFail(model.message);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 请求失败
                        view.onFail("网络异常");
                    }
                });
    }

    @Override
    public void resetPassword(PasswordSettingReqModel pw) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService()
                .resetPassword(JsonUtils.toJson(pw))
                .F(rh.a_2.c())
                .O(rh.a_2.c())
                .w(gh.a_2.b())
                .D(new j_2<BaseResModel<Boolean>>() {
                    @Override
                    public void onNext(BaseResModel<Boolean> model) {
                        if(model.success){
                            view.onPasswordSetResult(model.data);
                        }else{
                            view.onFail(model.message);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 请求失败
                        view.onFail("网络异常");
                    }
                });

    }
}
