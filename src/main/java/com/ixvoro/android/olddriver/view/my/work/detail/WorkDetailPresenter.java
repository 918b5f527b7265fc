/*
 * Callbacks for the work-detail screen: they deliver the loaded detail and signal a saved or
 * committed order. The interface also extends FailureCallback, parameterised on WorkDetailView.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import com.ixvoro.android.olddriver.model.response.WorkOrderDetailResModel;

import app.base.ui.FailureCallback;

public interface WorkDetailPresenter extends FailureCallback<WorkDetailView> {

    /**
     * 查看工单详情
     */
    void showDetail(WorkOrderDetailResModel response);

    /**
     * 保存工单回调
     */
    void onOrderSaved();

    /**
     * 提交工单回调
     */
    void onOrderCommitted();
}
