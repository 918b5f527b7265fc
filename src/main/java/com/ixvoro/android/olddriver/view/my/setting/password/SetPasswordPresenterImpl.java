/*
 * Sends the SMS code and verifies it for setting a password. Both calls share one request path. A
 * flag picks which success callback the view receives: the server message after sending, or the
 * returned key after verifying. Offline checks, failures and unsuccessful replies all go to
 * onError.
 */
package com.ixvoro.android.olddriver.view.my.setting.password;

import com.ixvoro.android.olddriver.model.request.VerifyLoginReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import app.util.JsonUtils;
import connectivity.NetworkUtils;
import network.ApiClient;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetPasswordPresenterImpl implements SetPasswordContract.SetPasswordPresenter {
    private final SetPasswordContract.SetPasswordView view;

    public SetPasswordPresenterImpl(SetPasswordContract.SetPasswordView view) {
        this.view = view;
    }

    @Override
    public void sendCode(String phone) {
        // The phone string is serialized to JSON as the request body.
        request(ApiClient.getService().sendVerifyCode(JsonUtils.toJson(phone)), true);
    }

    @Override
    public void verifyCode(VerifyLoginReqModel model) {
        // Verification asks for the key that onVerifySuccess later hands to the view.
        request(ApiClient.getService().getCypherKey(JsonUtils.toJson(model)), false);
    }

    /**
     * sendCode true routes success to onSendCodeSuccess, false to onVerifySuccess.
     */
    private void request(Observable<BaseResModel<String>> observable, boolean sendCode) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onError("请检查你的网络");
            return;
        }
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onError("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<String> response) {
                        // An unsuccessful reply shows the server's message, for either request.
                        if (!response.success) {
                            view.onError(response.message);
                        } else if (sendCode) {
                            view.onSendCodeSuccess(response.message);
                        } else {
                            // The key comes from data, not message. It is passed on as-is, even if
                            // null.
                            view.onVerifySuccess(response.data);
                        }
                    }
                });
    }
}
