/*
 * Both presenter calls run the same send method. It checks the network, then makes one setPassword
 * request with the request serialised to JSON, and passes the reply or error to the view.
 */
package setpassword;

import com.ixvoro.android.olddriver.model.request.PasswordSettingReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import app.util.JsonUtils;
import connectivity.NetworkUtils;
import network.ApiClient;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Both calls post the request to setPassword; a reset request carries the key it was given.
 */
public class SetPasswordPresenterImpl implements SetPasswordPresenter {

    private SetPasswordView view;

    public SetPasswordPresenterImpl(SetPasswordView view) {
        this.view = view;
    }

    @Override
    public void setPassword(PasswordSettingReqModel request) {
        send(request);
    }

    @Override
    public void resetPassword(PasswordSettingReqModel request) {
        send(request);
    }

    private void send(PasswordSettingReqModel request) {
        // Without a network the view gets a failure at once and no request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the view callbacks run on the UI thread.
        ApiClient.getService().setPassword(JsonUtils.toJson(request))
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
                    public void onNext(BaseResModel<Boolean> model) {
                        // A successful reply passes its data to onPasswordSet, and an unsuccessful
                        // one sends the server's message to onFail. A transport error gets the
                        // fixed message in onError instead.
                        if (model.success) {
                            view.onPasswordSet(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
    }
}
