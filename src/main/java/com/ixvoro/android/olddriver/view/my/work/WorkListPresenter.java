/*
 * Presenter side of the work order list: fetches one page described by the request model.
 */
package com.ixvoro.android.olddriver.view.my.work;

import com.ixvoro.android.olddriver.model.request.WorkOrderListReqModel;

public interface WorkListPresenter {
    void requestWorkOrders(WorkOrderListReqModel model);
}
