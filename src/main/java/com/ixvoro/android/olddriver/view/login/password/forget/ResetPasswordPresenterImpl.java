package com.ixvoro.android.olddriver.view.login.password.forget;

import network.ApiClient;

import com.ixvoro.android.olddriver.model.request.VerifyLoginReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import log.LogItem;
import log.LogManager;
import network.NetworkUtils;
import app.util.JsonUtils;

import rx.j_2;

/**
 * Each call checks connectivity first, then reports each outcome to the view.
 */
public class ResetPasswordPresenterImpl implements ResetPasswordPresenter {
    private ResetPasswordView view;

    public ResetPasswordPresenterImpl(ResetPasswordView view) {
        this.view = view;
    }

    @Override
    public void sendResetCode(String phone) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Uses the same sendSmsCode endpoint as the forget-password presenter, with the phone
        // number JSON-encoded.
        ApiClient.getService().sendSmsCode(JsonUtils.toJson(phone))
            .F(rh.a_2.c())
            .O(rh.a_2.c())
            .w(gh.a_2.b())
            .D(new j_2<BaseResModel<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    // After the message is shown, the phone number and exception text are logged
                    // for the failed send.
                    view.onFail("网络异常");
                    LogItem logItem = new LogItem();
                    logItem.context = "nettrackstore";
                    logItem.url = phone;
                    logItem.addField("error", "lsj");
                    if (throwable != null) {
                        logItem.addField("requestBody", throwable.toString());
                    }
                    LogManager.getInstance().log(logItem);
                }

                @Override
                public void onNext(BaseResModel<String> baseResModel) {
                    if (baseResModel.success) {
                        view.onCodeSent(baseResModel.data);
                    } else {
                        view.onFail(baseResModel.message);
                    }
                }
            });

    }

    @Override
    public void resetPassword(VerifyLoginReqModel request) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The request is posted as JSON. On success the returned data string goes to
        // onResetSuccess, otherwise the server message goes to onFail.
        ApiClient.getService().verifyAccount(JsonUtils.toJson(request))
            .F(rh.a_2.c())
            .O(rh.a_2.c())
            .w(gh.a_2.b())
            .D(new j_2<BaseResModel<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    view.onFail("网络异常");
                }

                @Override
                public void onNext(BaseResModel<String> baseResModel) {
                    if (baseResModel.success) {
                        view.onResetSuccess(baseResModel.data);
                    } else {
                        view.onFail(baseResModel.message);
                    }
                }
            });
    }
}
