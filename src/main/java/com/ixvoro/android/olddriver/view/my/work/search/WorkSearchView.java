/*
 * Callback contract for the search screen: showSearchResult receives one page of orders and
 * whether it is the last, and onFail comes through FailureCallback.
 */
package com.ixvoro.android.olddriver.view.my.work.search;

import app.base.ui.FailureCallback;

import com.ixvoro.android.olddriver.model.response.WorkOrderListResModel;

import java.util.List;

public interface WorkSearchView extends FailureCallback<WorkSearchPresenter>{

    void showSearchResult(List<WorkOrderListResModel> orders, boolean lastPage);
}
