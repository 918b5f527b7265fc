/*
 * Runs the password-reset network calls for a ResetPasswordView, using the same pattern as the
 * forgotten-password presenter. Each method returns early with a failure message when offline.
 * Otherwise it sends JSON on the io scheduler and hands results to the view on the main thread. A
 * server-side failure shows the server's message, and a transport error shows a fixed
 * network-error text. Subscriptions are not kept, so onDestroy has nothing to cancel.
 */
package com.ixvoro.android.olddriver.view.login.password.forget;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import network.ApiClient;

import com.ixvoro.android.olddriver.model.request.VerifyLoginReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import log.LogItem;
import log.LogManager;
import connectivity.NetworkUtils;
import app.util.JsonUtils;

import rx.Subscriber;

public class ResetPasswordPresenterImpl implements ResetPasswordPresenter {
    /**
     * The callback target for every result; it is set once in the constructor.
     */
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
        // Uses the same sendVerifyCode endpoint and body as
        // ForgetPasswordPresenterImpl.sendSmsCode, and its success goes to onCodeSent.
        ApiClient.getService().sendVerifyCode(JsonUtils.toJson(phone))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<BaseResModel<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    view.onFail("网络异常");
                    // On error the phone is logged as the user id and the throwable text is logged
                    // under requestBody; a null throwable just leaves that field out.
                    LogItem logItem = new LogItem();
                    logItem.store = "nettrackstore";
                    logItem.userId = phone;
                    logItem.put("error", "lsj");
                    if (throwable != null) {
                        logItem.put("requestBody", throwable.toString());
                    }
                    LogManager.getInstance().add(logItem);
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
        // Calls the same getCypherKey endpoint as verifyAccount, but its success data is reported
        // through onResetSuccess instead.
        ApiClient.getService().getCypherKey(JsonUtils.toJson(request))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<BaseResModel<String>>() {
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

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
