/*
 * Declares the three server calls of the order list screen, for loading orders, binding a pickup
 * code and getting print information, plus a teardown hook inherited from Destroyable.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.orderList;

import com.ixvoro.android.olddriver.model.request.BindPickupCodeReqModel;
import com.ixvoro.android.olddriver.model.request.GetOrderListByReceiverReqModel;
import com.ixvoro.android.olddriver.model.request.GetPrintInfoReqModel;

import app.base.ui.Destroyable;

public interface OrderListPresenter extends Destroyable {
    void getOrderListByReceiver(GetOrderListByReceiverReqModel getOrderListByReceiverReqModel);

    void bindPickupCode(BindPickupCodeReqModel bindPickupCodeReqModel);

    void getPrintInfo(GetPrintInfoReqModel getPrintInfoReqModel);
}
