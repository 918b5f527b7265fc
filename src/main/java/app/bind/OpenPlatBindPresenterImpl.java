/*
 * Runs the two bind requests against the API service and reports each outcome to the view. Both
 * methods follow the same path: check connectivity, serialize the argument to JSON, run the call
 * on the io scheduler and deliver results on the Android main thread. A response whose success
 * flag is set goes to the view's success callback; otherwise its server message goes to onFail,
 * and any transport error becomes a fixed failure text. A successful bind also stores the returned
 * user in AppPreferences before the view is told.
 */
package app.bind;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.OpenPlatBindReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import app.config.AppPreferences;
import connectivity.NetworkUtils;
import app.util.JsonUtils;
import network.ApiClient;
import rx.Subscriber;

public class OpenPlatBindPresenterImpl implements OpenPlatBindPresenter{
    private OpenPlatBindView view;

    public OpenPlatBindPresenterImpl(OpenPlatBindView view) {
        this.view = view;
    }

    @Override
    public void sendVerifyCode(String openId) {
        // Failing fast here means no request is built while offline; the view gets the same text
        // as on the bind path.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().sendVerifyCode(JsonUtils.toJson(openId))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable's detail is dropped; the view only ever sees this generic
                        // message for transport errors.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<String> response) {
                        if (response.success) {
                            view.onSendCodeSuccess(response.data);
                        } else {
                            view.onFail(response.message);
                        }
                    }
                });
    }

    @Override
    public void bindOpenPlat(OpenPlatBindReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        ApiClient.getService().loginByWeixinBinding(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<UserModel>>() {

                    @Override
                    public void onNext(BaseResModel<UserModel> baseResModel) {
                        if (baseResModel.success) {
                            // Saving comes before onBindSuccess, so anything the view reads from
                            // AppPreferences inside that callback already holds this user.
                            AppPreferences.getInstance().saveUserInfo(baseResModel.data);
                            view.onBindSuccess(baseResModel.data);
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }
                });

    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
