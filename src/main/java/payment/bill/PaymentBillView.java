/*
 * Bill screen callbacks: success delivers the detail model, and failures come through
 * FailureCallback.
 */
package payment.bill;

import com.ixvoro.android.olddriver.model.response.PaymentBillDetailModel;

import app.base.ui.FailureCallback;

public interface PaymentBillView extends FailureCallback<PaymentBillPresenter> {
    void showBillDetail(PaymentBillDetailModel paymentBillDetailModel);
}
