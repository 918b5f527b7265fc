/*
 * Runs each phone-change step as a network request and routes the result to the view. Every public
 * method follows one pattern: check connectivity, serialize the request model to JSON, call the
 * API service on an I/O thread, then handle the reply on the Android main thread so the view can
 * update widgets directly. A reply with success set passes its data to a step-specific success
 * callback. Otherwise the server's message or model goes to a failure callback, and errors in the
 * chain become a fixed message. The only state is the view given at construction.
 */
package com.ixvoro.android.olddriver.view.login.phone.change;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.ChangePhoneNumResultReqModel;
import com.ixvoro.android.olddriver.model.request.ChangePhoneNumTokenReqModel;
import com.ixvoro.android.olddriver.model.request.SendResetPhoneVerifyCodeReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import connectivity.NetworkUtils;

import network.ApiClient;

import rx.Subscriber;

import app.util.JsonUtils;

public class ChangePhonePresenterImpl implements ChangePhonePresenter {

    /**
     * Receives every outcome: offline results on the caller's thread, network results on the main
     * thread.
     */
    private ChangePhoneView view;

    public ChangePhonePresenterImpl(ChangePhoneView view) {
        this.view = view;
    }

    @Override
    public void requestChangeToken(ChangePhoneNumTokenReqModel changePhoneNumTokenReq) {
        // Offline, no request is made and the view gets a fixed message through onFail; the other
        // two methods do the same.
        if (NetworkUtils.isNetworkAvailable()) {
            // unsubscribeOn(io) keeps tear-down of the call off the main thread. onCompleted stays
            // empty because the single reply is fully handled in onNext.
            ApiClient.getService().getChangePhoneNumToken(JsonUtils.toJson(changePhoneNumTokenReq))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResModel<ChangePhoneNumResultReqModel>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any error in the chain maps to one fixed message, so the view never
                            // receives the exception itself.
                            view.onFail("网络异常");
                        }

                        @Override
                        public void onNext(BaseResModel<ChangePhoneNumResultReqModel> resModel) {
                            if (resModel.success) {
                                // The token reply's data has the same type that changePhoneNum
                                // accepts, so the view gets it in the form the final step takes.
                                view.onVerifyTokenSuccess(resModel.data);
                            } else {
                                view.onFail(resModel.message);
                            }
                        }
                    });

        } else {
            view.onFail("请检查你的网络");
        }
    }

    @Override
    public void sendVerifyCode(SendResetPhoneVerifyCodeReqModel sendVerifyCodeReq) {
        if (NetworkUtils.isNetworkAvailable()) {
            ApiClient.getService().sendResetPhoneVerifyCode(JsonUtils.toJson(sendVerifyCodeReq))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResModel<String>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFail("网络异常");
                        }

                        @Override
                        public void onNext(BaseResModel<String> baseResModel) {
                            if (baseResModel.success) {
                                view.onSendVerifyCodeSuccess(baseResModel.data);
                            } else {
                                // Unlike the other two steps, a failure here passes the whole
                                // response model, so the view can read its code as well as its
                                // message.
                                view.onSendVerifyCodeFail(baseResModel);
                            }
                        }
                    });
        } else {
            view.onFail("请检查你的网络");
        }
    }

    @Override
    public void changePhoneNum(ChangePhoneNumResultReqModel changePhoneNumResultReq) {
        if (NetworkUtils.isNetworkAvailable()) {
            ApiClient.getService().getChangePhoneNumResult(JsonUtils.toJson(changePhoneNumResultReq))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResModel<UserModel>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFail("网络异常");
                        }

                        @Override
                        public void onNext(BaseResModel<UserModel> baseResModel) {
                            if (baseResModel.success) {
                                view.onChangePhoneSuccess(baseResModel.data);
                            } else {
                                // A refused change goes to onChangePhoneFail rather than onFail,
                                // so the view can tell a server refusal from a network error.
                                view.onChangePhoneFail(baseResModel.message);
                            }
                        }
                    });
        } else {
            view.onFail("请检查你的网络");
        }
    }

    @Override
    public void onDestroy() {

    }
}
