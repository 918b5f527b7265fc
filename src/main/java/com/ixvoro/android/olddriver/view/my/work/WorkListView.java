/*
 * View callbacks for the work order list: a loaded page with its last-page flag, plus inherited
 * failure reporting.
 */
package com.ixvoro.android.olddriver.view.my.work;

import com.ixvoro.android.olddriver.model.response.WorkOrderListInfoResModel;

import app.base.ui.FailureCallback;

public interface WorkListView extends FailureCallback<WorkListPresenter> {
    void onWorkListLoaded(WorkOrderListInfoResModel info, boolean lastPage);
}
