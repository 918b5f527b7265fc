/*
 * Actions for the work-detail screen: load an order's detail, and save or commit a handled order.
 * Save and commit take the same WorkOrderHandleReqModel, and the interface extends Destroyable.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import com.ixvoro.android.olddriver.model.request.WorkOrderDetailReqModel;
import com.ixvoro.android.olddriver.model.request.WorkOrderHandleReqModel;

import app.base.ui.Destroyable;

public interface WorkDetailView extends Destroyable {
    /**
     * 获取工单详情
     */
    void loadDetail(WorkOrderDetailReqModel workOrderDetailReqModel);

    void commitOrder(WorkOrderHandleReqModel workOrderHandleReqModel);

    void saveOrder(WorkOrderHandleReqModel workOrderHandleReqModel);
}
