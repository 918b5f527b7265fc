/*
 * Fetches the withdrawable order list and reports it to a WithdrawBeforeView. Without a network it
 * reports failure at once and sends no request. Otherwise the call runs on the IO scheduler, and
 * its outcome reaches the view on the main thread as either showWithdrawList or onFail.
 */
package withdrawcash.before;

import connectivity.NetworkUtils;

import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.WithdrawCashResModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

import network.ApiClient;

import rx.Subscriber;

import rx.schedulers.Schedulers;

public class WithdrawBeforePresenterImpl implements WithdrawBeforePresenter {
    private WithdrawBeforeView view;

    public WithdrawBeforePresenterImpl(WithdrawBeforeView view) {
        this.view = view;
    }

    @Override
    public void requestWithdrawList() {
        // Checked before any request is built, so an offline load fails immediately with the
        // network message.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Work subscribes on IO and is observed on the main thread, because the view callbacks
        // change UI.
        ApiClient.getService().getOrderAndWaybillList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<WithdrawCashResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error becomes the same generic message; the throwable's details
                        // are not passed on.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<WithdrawCashResModel>> response) {
                        // An unsuccessful reply passes the server message to onFail; a successful
                        // one passes its data unchanged to showWithdrawList.
                        if (response.success) {
                            view.showWithdrawList(response.data);
                        } else {
                            view.onFail(response.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
