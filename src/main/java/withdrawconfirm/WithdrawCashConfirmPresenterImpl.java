/*
 * Drives the withdrawal confirm screen. Each action starts one API call through request, which
 * checks connectivity, runs the call on the IO scheduler and delivers answers on the main thread
 * to a Reply subscriber. Reply gives every call the same error handling, and each action adds its
 * own onNext that turns the server's success flag and data into a single view callback.
 */
package withdrawconfirm;

import com.ixvoro.android.olddriver.model.request.AppVerifyReqModel;
import com.ixvoro.android.olddriver.model.request.WithdrawReqModel;
import com.ixvoro.android.olddriver.model.response.AppVerifyResultResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;
import com.ixvoro.android.olddriver.model.response.FinanceInfoResModel;
import com.ixvoro.android.olddriver.model.response.WithdrawResultResModel;

import app.util.JsonUtils;
import connectivity.NetworkUtils;
import network.ApiClient;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithdrawCashConfirmPresenterImpl implements WithdrawCashConfirmPresenter {
    private WithdrawCashConfirmView view;

    public WithdrawCashConfirmPresenterImpl(WithdrawCashConfirmView view) {
        this.view = view;
    }

    /**
     * When offline, the observable is never subscribed, so no call is made and the subscriber's
     * callbacks never run. The view gets only the fixed check-network message.
     */
    private <T> void request(Observable<BaseResModel<T>> observable, Subscriber<BaseResModel<T>> subscriber) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Shared base for every call. onCompleted does nothing because each result arrives in onNext,
     * and any error shows a fixed network message through onFail unless an action overrides it.
     */
    private abstract class Reply<T> extends Subscriber<BaseResModel<T>> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            view.onFail("网络异常");
        }
    }

    @Override
    public void loadUserInfo() {
        request(ApiClient.getService().getCurrentUserInfo(), new Reply<CurrentUserInfoResModel>() {
            @Override
            public void onNext(BaseResModel<CurrentUserInfoResModel> response) {
                if (response.success) {
                    view.onUserInfoLoaded(response.data);
                } else {
                    view.onFail(response.message);
                }
            }
        });
    }

    @Override
    public void loadFinanceInfo() {
        request(ApiClient.getService().getFinanceInfo(), new Reply<FinanceInfoResModel>() {
            @Override
            public void onNext(BaseResModel<FinanceInfoResModel> response) {
                if (response.success) {
                    view.onFinanceInfoLoaded(response.data);
                } else {
                    view.onFail(response.message);
                }
            }
        });
    }

    @Override
    public void withdraw(WithdrawReqModel model) {
        request(ApiClient.getService().cashOut(JsonUtils.toJson(model)), new Reply<WithdrawResultResModel>() {
            // Withdrawal errors reach showError rather than onFail.
            @Override
            public void onError(Throwable e) {
                view.showError("网络异常");
            }

            @Override
            public void onNext(BaseResModel<WithdrawResultResModel> response) {
                if (response.success) {
                    view.onWithdrawSuccess(response.data);
                } else {
                    // The whole failed response goes to the view, not just its message.
                    view.onWithdrawFailure(response);
                }
            }
        });
    }

    @Override
    public void onVerifyCancel() {
        request(ApiClient.getService().sendWithdrawVerifyCode(), new Reply<String>() {
            @Override
            public void onNext(BaseResModel<String> response) {
                // The code-send result is reported whether or not the server flagged success, and
                // only the message is passed on.
                view.onVerifyFailure(response.message);
            }
        });
    }

    @Override
    public void startFaceDetect() {
        request(ApiClient.getService().getBizToken(), new Reply<String>() {
            @Override
            public void onNext(BaseResModel<String> response) {
                if (response.success) {
                    view.startPreDetect(response.data);
                } else {
                    view.onFail(response.message);
                }
            }
        });
    }

    @Override
    public void verifyFace(AppVerifyReqModel model) {
        request(ApiClient.getService().getAppVerifyResult(JsonUtils.toJson(model)), new Reply<AppVerifyResultResModel>() {
            @Override
            public void onNext(BaseResModel<AppVerifyResultResModel> response) {
                // There are three outcomes, and all of them go through onFail. A server failure
                // shows its message, and a reply whose data reports failure shows that data's
                // error message. Otherwise, including success with null data, a fixed message says
                // recognition succeeded and the withdrawal should be tried again.
                if (!response.success) {
                    view.onFail(response.message);
                } else if (response.data != null && !response.data.isSuccess()) {
                    view.onFail(response.data.getErrMsg());
                } else {
                    view.onFail("人脸识别成功，请重新提现");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
