/*
 * Receives the presenter's outcomes: one show method per successful call, while failures come
 * through the onFail method inherited from FailureCallback.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.orderList;

import com.ixvoro.android.olddriver.model.response.GetOrderListByReceiverResModel;
import com.ixvoro.android.olddriver.model.response.PrintDateInterResModel;

import app.base.ui.FailureCallback;

public interface OrderListView extends FailureCallback<OrderListPresenter> {
    void showOrderList(GetOrderListByReceiverResModel orderListByReceiverResModel);

    /**
     * Receives the data of a successful bind response.
     */
    void showBindResult(boolean data);

    void showPrintInfo(PrintDateInterResModel printDateInterResModel);
}
