/*
 * Runs the forgotten-password network calls and reports each outcome to a ForgetPasswordView.
 * Every method first checks connectivity, and when offline it reports a failure message without
 * sending anything. Otherwise it sends its argument as JSON, runs the call on the io scheduler and
 * delivers results on the Android main thread, so the view callbacks can touch the UI. The
 * server's success flag chooses between a success callback and onFail with the server's own
 * message. A transport error becomes a fixed network-error message. The verify methods answer
 * through onVerifySuccess and the code-sending methods through onCodeSent. Subscriptions are never
 * stored, so onDestroy cannot cancel a request in flight.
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

/**
 * 类描述：忘记密码
 */

public class ForgetPasswordPresenterImpl implements ForgetPasswordPresenter {
    /**
     * Receives every result and failure; it is set once in the constructor and is never cleared.
     */
    private ForgetPasswordView view;

    public ForgetPasswordPresenterImpl(ForgetPasswordView view) {
        this.view = view;
    }

    @Override
    public void verifyAccount(VerifyLoginReqModel request) {
        // The request is skipped entirely when offline, so onFail is the only callback the view
        // gets in that case.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The whole request model is serialized to JSON, and on success the response's data string
        // is handed to onVerifySuccess.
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
                    // The throwable is dropped; the user only sees the generic network-error text.
                    view.onFail("网络异常");
                }

                @Override
                public void onNext(BaseResModel<String> baseResModel) {
                    // A response that arrives with success false is not an error: the server's
                    // message is shown through onFail.
                    if (baseResModel.success) {
                        view.onVerifySuccess(baseResModel.data);
                    } else {
                        view.onFail(baseResModel.message);
                    }
                }
            });
    }

    @Override
    public void checkCode(String smsCode) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The code string itself is JSON-encoded as the body. Success also ends in
        // onVerifySuccess, so the view sees the same callback for this call as for verifyAccount.
        ApiClient.getService().getWithdrawCypherKey(JsonUtils.toJson(smsCode))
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
                        view.onVerifySuccess(baseResModel.data);
                    } else {
                        view.onFail(baseResModel.message);
                    }
                }
            });
    }

    @Override
    public void sendSmsCode(String phone) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The phone string is JSON-encoded as the request body. The data returned on success goes
        // to onCodeSent.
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
                    // Only this method in this class writes a log entry on error: the phone is
                    // recorded as the user id, and the throwable's text is recorded under
                    // requestBody.
                    LogItem logItem = new LogItem();
                    logItem.store = "nettrackstore";
                    logItem.userId = phone;
                    logItem.put("error", "lsj");
                    // Guards against a null throwable, so the entry is still added, just without
                    // the requestBody field.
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
    public void requestDefaultCode() {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Sends no body at all, unlike sendSmsCode, but its success is reported through the same
        // onCodeSent callback.
        ApiClient.getService().sendWithdrawVerifyCode()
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
                            view.onCodeSent(baseResModel.data);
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
