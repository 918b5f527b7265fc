/*
 * The network is checked first. The account model is then sent as JSON on the io scheduler, and
 * the result is delivered on the main thread. The body's success flag picks onLoginSuccess or
 * onLoginFailed, and any stream error becomes onFail. onDestroy cancels the pending call so no
 * callback reaches a destroyed view.
 */
package login;

import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.AccountLoginReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import app.config.AppPreferences;
import app.util.JsonUtils;
import connectivity.NetworkUtils;
import network.ApiClient;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the account login; a successful login stores the user before the view hears of it.
 */
public class PasswordLoginPresenterImpl implements PasswordLoginPresenter {

    private PasswordLoginView view;
    /**
     * Only the latest login's subscription is kept. A second login call replaces it, and onDestroy
     * then cancels only that one.
     */
    private Subscription subscription;

    public PasswordLoginPresenterImpl(PasswordLoginView view) {
        this.view = view;
    }

    @Override
    public void login(AccountLoginReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            // When offline, no request is made and no subscription is created.
            view.onFail("请检查你的网络");
            return;
        }
        subscription = ApiClient.getService().loginByAccount(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<UserModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error in the stream gets the same generic message. The throwable
                        // is not passed on.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<UserModel> baseResModel) {
                        if (baseResModel.success) {
                            // The user is saved before the view is told. TokenInterceptor reads
                            // the user on each request, so any call the view makes next already
                            // carries the new token.
                            AppPreferences.getInstance().saveUserInfo(baseResModel.data);
                            view.onLoginSuccess(baseResModel.data);
                        } else {
                            view.onLoginFailed(baseResModel);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // After unsubscribe, none of the subscriber's methods reach the view.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
