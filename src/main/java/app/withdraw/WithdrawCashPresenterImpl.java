/*
 * Fetches one page of withdrawal records and forwards the outcome to the view. With no connection
 * the view gets a network hint at once and nothing is requested. Otherwise a JSON request for 50
 * records per page is sent on an IO thread and answered on the main thread.
 */
package app.withdraw;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import app.util.JsonUtils;

import com.ixvoro.android.olddriver.model.request.PaymentBillModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.WithdrawCashResModel;

import connectivity.NetworkUtils;
import network.ApiClient;
import rx.Subscriber;

import java.util.List;

public class WithdrawCashPresenterImpl implements WithdrawCashPresenter {

  private WithdrawCashView view;

  public WithdrawCashPresenterImpl(WithdrawCashView view) {
    this.view = view;
  }

  @Override public void loadWithdrawPage(int pageNo, String payoutStatus) {
    if (!NetworkUtils.isConnected()) {
      view.onFail("请检查你的网络");
      return;
    }
    ApiClient.getService()
        .getPaymentBillList(JsonUtils.toJson(
            new PaymentBillModel(pageNo, 50, payoutStatus)))
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BaseResModel<List<WithdrawCashResModel>>>() {
          @Override public void onCompleted() {

          }

          // Transport errors show a generic network message; a response with success false passes
          // the server's own message instead.
          @Override public void onError(Throwable e) {
            view.onFail("网络异常");
          }

          @Override public void onNext(BaseResModel<List<WithdrawCashResModel>> result) {
            if (result.success) {
              view.showWithdrawList(result.lastPageFlag, result.data);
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
