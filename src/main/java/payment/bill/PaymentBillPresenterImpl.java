/*
 * Fetches a payment bill's details on an IO thread and hands either the data or a failure message
 * to the view on the main thread. loadBillDetail keeps the request's subscription so onDestroy can
 * cancel it.
 */
package payment.bill;

import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.PaymentBillDetailModel;

import network.ApiClient;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.util.JsonUtils;
import connectivity.NetworkUtils;

import rx.Subscriber;
import rx.Subscription;

public class PaymentBillPresenterImpl implements PaymentBillPresenter {

    private PaymentBillView view;

    private Subscription subscription;

    public PaymentBillPresenterImpl(PaymentBillView view) {
        this.view = view;
    }

    /*
    获取账单详情
     */
    @Override
    public void loadBillDetail(String billNo) {
        // Without a network the request is never sent and the view gets the failure synchronously,
        // on the calling thread.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
        } else {
            // The bill number is serialized to JSON before it reaches the service. Each call
            // overwrites the stored subscription, so onDestroy cancels only the most recent
            // request.
            subscription = ApiClient.getService().getPaymentBillDetail(JsonUtils.toJson(billNo)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResModel<PaymentBillDetailModel>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    view.onFail("网络异常");
                }

                @Override
                public void onNext(BaseResModel<PaymentBillDetailModel> paymentBillDetailModelBaseResModel) {
                    // A response that arrives but reports failure passes its server message to the
                    // view, separate from transport errors, which reach onError with a fixed text.
                    if (paymentBillDetailModelBaseResModel.success) {
                        view.showBillDetail(paymentBillDetailModelBaseResModel.data);
                    } else {
                        view.onFail(paymentBillDetailModelBaseResModel.message);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Cancel the pending request so the view is not called after it is destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
