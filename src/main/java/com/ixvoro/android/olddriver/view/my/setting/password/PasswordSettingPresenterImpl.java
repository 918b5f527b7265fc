/*
 * Sends the screen's password requests to the server and reports each outcome to a
 * PasswordSettingView. Each method first checks connectivity and fails early with a message.
 * Otherwise it serializes its request model to JSON, calls the matching ApiClient service method
 * on the IO scheduler and delivers the reply on the Android main thread. A reply with success set
 * passes its data to a callback chosen per request, a failed reply passes the server message to
 * onFail, and a transport error passes a fixed message to onFail.
 */
package com.ixvoro.android.olddriver.view.my.setting.password;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.ChangePasswordReqModel;
import com.ixvoro.android.olddriver.model.request.PasswordSettingReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import connectivity.NetworkUtils;
import app.util.JsonUtils;
import network.ApiClient;
import rx.Subscriber;

final class PasswordSettingPresenterImpl implements PasswordSettingPresenter {

    /**
     * The one view every callback goes to; it is set once in the constructor and is not
     * reassigned.
     */
    private PasswordSettingView view;


    public PasswordSettingPresenterImpl(PasswordSettingView view) {
        this.view = view;
    }


    /**
     * 修改登陆密码
     */
    @Override
    public void changePassword(ChangePasswordReqModel model) {
        // Without a network the request is not sent, and onFail runs at once on the caller's
        // thread, so a waiting indicator the caller has just shown is dismissed straight away.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // subscribeOn puts the HTTP call on an IO thread, and observeOn moves onNext and onError
        // to the main thread, which the view needs because its callbacks touch widgets.
        ApiClient.getService()
                .changePassword(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onNext(BaseResModel<Boolean> model) {
                        // Only the success flag picks the branch; the view receives data
                        // unchanged, whatever its value.
                        if(model.success){
                            view.onPasswordSetDone(model.data);
                        }else{
                            view.onFail(model.message);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // Any failure before a parsed reply, such as a timeout or an unreadable body,
                    // ends here with the same generic message.
                    @Override
                    public void onError(Throwable e) {
                        // 请求失败
                        view.onFail("网络异常");
                    }
                });
    }

    @Override
    public void setPasswordInitial(PasswordSettingReqModel reqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService()
                .setPassword(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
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
    public void setWithdrawPassword(PasswordSettingReqModel reqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The withdrawal endpoint replies with String data, so success goes to
        // onPasswordSetStringResult instead of a Boolean callback.
        ApiClient.getService()
                .setWithdrawPassword(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<String>>() {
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
    public void resetPassword(PasswordSettingReqModel reqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Posts to the same setPassword endpoint as setPasswordInitial; the two differ only in the
        // model the caller fills, and the reset flow also sets a key on it.
        ApiClient.getService()
                .setPassword(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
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
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
