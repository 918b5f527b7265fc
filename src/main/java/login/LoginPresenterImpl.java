/*
 * Runs login requests for a LoginView. Each method checks connectivity, serializes its argument
 * with JsonUtils, calls the matching ApiClient service endpoint and reports the outcome to the
 * view. Requests run on the RxJava io scheduler and results arrive on the Android main thread, so
 * view callbacks may touch the UI. A successful login stores the returned user in AppPreferences
 * before the view is told. The view passed to the constructor is the only state shared by the
 * three requests.
 */
package login;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import app.config.AppPreferences;
import app.util.JsonUtils;

import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.OpenPlatLoginReqModel;
import com.ixvoro.android.olddriver.model.request.VerifyLoginReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import connectivity.NetworkUtils;
import network.ApiClient;
import rx.Subscriber;
import log.LogItem;
import log.LogManager;

public class LoginPresenterImpl implements LoginPresenter {

    /**
     * Target of every callback; the constructor sets it once and nothing clears it.
     */
    private LoginView view;

    public LoginPresenterImpl(LoginView view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void loginWithOpenPlat(OpenPlatLoginReqModel openPlatLoginReqModel) {
        // With no connection no request is made and the view gets only the network prompt, so
        // neither a success nor a login-fail callback follows.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().loginByOpenPlatform(JsonUtils.toJson(openPlatLoginReqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<UserModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error emitted by the request maps to the same generic network
                        // message; rejections by the server arrive through onNext instead.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<UserModel> baseResModel) {
                        if (baseResModel.success) {
                            // User info is saved before the view is notified, so anything the view
                            // reads from AppPreferences already holds the new user.
                            AppPreferences.getInstance().saveUserInfo(baseResModel.data);
                            view.onOpenPlatLoginSuccess(baseResModel.data);
                        } else {
                            // A response with success false goes whole to onOpenPlatLoginFail, so
                            // the view can inspect it.
                            view.onOpenPlatLoginFail(baseResModel);
                        }
                    }
                });
    }

    @Override
    public void loginWithVerifyCode(VerifyLoginReqModel verifyLoginReqModel) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().loginByVerifyCode(JsonUtils.toJson(verifyLoginReqModel))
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
                        // Same flow as the open-platform login, but success goes to onLoginSuccess
                        // and a rejection goes to onVerifyLoginFail.
                        if (baseResModel.success) {
                            AppPreferences.getInstance().saveUserInfo(baseResModel.data);
                            view.onLoginSuccess(baseResModel.data);
                        } else {
                            view.onVerifyLoginFail(baseResModel);
                        }
                    }
                });
    }

    @Override
    public void sendVerifyCode(final String mobile) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().sendVerifyCode(JsonUtils.toJson(mobile))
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
                        // Besides notifying the view, a failed code request is recorded with
                        // LogManager in the nettrackstore store under the mobile number, with the
                        // exception text when there is one.
                        LogItem item = new LogItem();
                        item.store = "nettrackstore";
                        item.userId = mobile;
                        item.put("error", "lsj");
                        if (e != null) {
                            item.put("requestBody", e.toString());
                        }
                        LogManager.getInstance().add(item);
                    }

                    @Override
                    public void onNext(BaseResModel<String> baseResModel) {
                        if (baseResModel.success) {
                            view.onVerifyCodeSent(baseResModel.data);
                        } else {
                            // Unlike the login methods, a rejected code request passes only the
                            // server message, through the generic onFail.
                            view.onFail(baseResModel.message);
                        }
                    }
                });
    }
}
