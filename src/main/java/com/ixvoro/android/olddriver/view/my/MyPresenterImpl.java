/*
 * Runs the profile screen's two server requests and reports each outcome to the view it was built
 * with. Each method checks connectivity first, then issues the call on the io scheduler and
 * delivers the result on the main thread. A successful response hands its data to the matching
 * view callback, and any other result goes to onFail.
 */
package com.ixvoro.android.olddriver.view.my;

import rx.android.schedulers.AndroidSchedulers;
import com.ixvoro.android.olddriver.model.request.UserCertificateStateReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;
import com.ixvoro.android.olddriver.model.response.UserCertificateStateVoModel;

import rx.Subscriber;

import network.ApiClient;
import app.util.JsonUtils;
import connectivity.NetworkUtils;
import rx.schedulers.Schedulers;

public class MyPresenterImpl implements MyPresenter {
    MyView view;

    public MyPresenterImpl(MyView view) {
        this.view = view;
    }

    @Override
    public void queryCertificateState(UserCertificateStateReqModel reqModel) {
        // Without a connection, the view is told at once through onFail and no request is made, so
        // the caller still gets a callback rather than silence.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The request model is serialized to a JSON string before it is passed to the service
        // method.
        ApiClient.getService()
                .getUserCertificateStatus(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<UserCertificateStateVoModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error, whether a transport or parsing failure, maps to the
                        // same fixed message, so the view cannot tell the causes apart.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<UserCertificateStateVoModel> model) {
                        // A response that arrives with success set to false is reported with the
                        // server's own message rather than the fixed network text.
                        if (model.success) {
                            view.onCertificateStateLoaded(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    @Override
    public void loadUserInfo(int type) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Unlike queryCertificateState, this call sends no body, and its success path goes to
        // onUserInfoLoaded.
        ApiClient.getService()
                .getCurrentUserInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<CurrentUserInfoResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<CurrentUserInfoResModel> model) {
                        if (model.success) {
                            view.onUserInfoLoaded(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
