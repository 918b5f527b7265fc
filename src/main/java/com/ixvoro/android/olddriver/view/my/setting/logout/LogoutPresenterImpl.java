/*
 * Carries out the three logout requests for a LogoutView, and all three follow one pattern. Each
 * first checks connectivity and, when offline, reports a fixed message through onFail without
 * sending anything. Otherwise it serializes the request model to JSON, calls the API on an IO
 * thread and delivers the result on the main thread, so the view callbacks may touch the UI
 * directly. A response flagged success goes to the matching view callback. Any other response
 * passes the server's message to onFail, and a transport error passes a fixed message.
 */
package com.ixvoro.android.olddriver.view.my.setting.logout;

import com.ixvoro.android.olddriver.model.request.CancelAccountReqModel;
import com.ixvoro.android.olddriver.model.request.CancelCheckReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.CancelCheckResultResModel;

import rx.android.schedulers.AndroidSchedulers;
import network.ApiClient;
import app.util.JsonUtils;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import connectivity.NetworkUtils;

import java.util.List;

final class LogoutPresenterImpl implements LogoutPresenter {
    /**
     * Every callback goes to this view, which is set once in the constructor.
     */
    private LogoutView view;

    public LogoutPresenterImpl(LogoutView view) {
        this.view = view;
    }

    @Override
    public void checkCancel(CancelCheckReqModel cancelCheckReqModel) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // unsubscribeOn keeps the teardown on the IO thread as well; observeOn moves onNext and
        // onError to the main thread.
        ApiClient.getService().checkCancelAccount(JsonUtils.toJson(cancelCheckReqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<CancelCheckResultResModel>>>() {
                    // Nothing to do on completion, because onNext has already reported the result.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<CancelCheckResultResModel>> result) {
                        // result.data goes straight to the view, which both shows and iterates it.
                        if (result.success) {
                            view.onCancelCheckResult(result.data);
                        } else {
                            view.onFail(result.message);
                        }
                    }
                });
    }

    @Override
    public void cancelAccount(CancelAccountReqModel cancelAccountReqModel) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().cancelAccount(JsonUtils.toJson(cancelAccountReqModel))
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
                    public void onNext(BaseResModel<Boolean> result) {
                        // Only the success flag matters here; the Boolean in data is not read.
                        if (result.success) {
                            view.onLogoutSuccess();
                        } else {
                            view.onFail(result.message);
                        }
                    }
                });
    }

    @Override
    public void sendVerifyCode(CancelCheckReqModel cancelCheckReqModel) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Reuses CancelCheckReqModel, so the code request carries the phone number set by the
        // caller.
        ApiClient.getService().sendCancelAccountCode(JsonUtils.toJson(cancelCheckReqModel))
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
                    public void onNext(BaseResModel<String> result) {
                        if (result.success) {
                            // data is the server's text, which logoutTwoActivity shows as a toast.
                            view.onCodeSent(result.data);
                        } else {
                            view.onFail(result.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
