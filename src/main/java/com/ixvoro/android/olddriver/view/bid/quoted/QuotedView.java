/*
 * View contract for quoted orders: showOrders receives a page of orders and whether it is the last
 * page, and failures arrive through FailureCallback.
 */
package com.ixvoro.android.olddriver.view.bid.quoted;

import com.ixvoro.android.olddriver.model.response.QuotedOrUnQuotedResModel;

import java.util.List;

import app.base.ui.FailureCallback;

public interface QuotedView extends FailureCallback<QuotedPresenter> {
    void showOrders(List<QuotedOrUnQuotedResModel> response, boolean lastPageFlag);
}
