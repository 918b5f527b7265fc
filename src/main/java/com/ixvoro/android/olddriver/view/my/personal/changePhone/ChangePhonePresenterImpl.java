/*
 * Runs the verification-code and phone-reset requests for a ChangePhoneView. Each method first
 * checks connectivity and, without a network, reports failure at once. Otherwise it sends the
 * model as JSON on the io scheduler and delivers results on the Android main thread. The
 * response's success flag chooses the view callback. A transport error gives a fixed failure
 * message instead of any response data.
 */
package com.ixvoro.android.olddriver.view.my.personal.changePhone;

import rx.android.schedulers.AndroidSchedulers;
import com.ixvoro.android.olddriver.model.request.ResetPhoneNumberReqModel;
import com.ixvoro.android.olddriver.model.request.SendResetPhoneVerifyCodeReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import network.ApiClient;
import app.util.JsonUtils;
import connectivity.NetworkUtils;
import rx.schedulers.Schedulers;

import rx.Subscriber;

final class ChangePhonePresenterImpl implements ChangePhonePresenter {
    /**
     * Kept for the presenter's whole lifetime. Every result of both requests is delivered to it.
     */
    private ChangePhoneView view;

    public ChangePhonePresenterImpl(ChangePhoneView view) {
        this.view = view;
    }

    @Override
    public void resetPhoneNumber(ResetPhoneNumberReqModel resetPhoneNumberReqModel) {
        // Checked before any request is built, so in this case onFail runs at once on the caller's
        // thread.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc");
        } else {
            // The request body is the model serialized to JSON. The observer passed to subscribe decides
            // which view callback runs.
            ApiClient.getService()
                    .resetPhoneNumber(JsonUtils.toJson(resetPhoneNumberReqModel))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                        // Left empty because the single response is handled completely in onNext.
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFail("\u7f51\u7edc\u5f02\u5e38");
                        }

                        @Override
                        public void onNext(BaseResModel<Boolean> res) {
                            // On success, the response data is passed on as it is, so the status
                            // given to onPhoneChanged may be null if the server sent none.
                            if (res.success) {
                                view.onPhoneChanged(res.data);
                            } else {
                                view.onFail(res.message);
                            }
                        }
                    });
        }
    }

    @Override
    public void sendVerifyCode(SendResetPhoneVerifyCodeReqModel sendResetPhoneVerifyCodeReqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc");
        } else {
            // Same pipeline as resetPhoneNumber. The difference is that a failed response goes to
            // onSendCodeError as the whole model, so the view can inspect its code.
            ApiClient.getService()
                    .sendVerifyCode(JsonUtils.toJson(sendResetPhoneVerifyCodeReqModel))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResModel<String>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFail("\u7f51\u7edc\u5f02\u5e38");
                        }

                        @Override
                        public void onNext(BaseResModel<String> res) {
                            // On success, the data string is what the activity shows as its toast.
                            if (res.success) {
                                view.onSendCodeSuccess(res.data);
                            } else {
                                view.onSendCodeError(res);
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
