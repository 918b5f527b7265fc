/*
 * Callbacks for the order template screen: one show method per result type, plus the failure
 * callback inherited from FailureCallback, typed here with OrderTemplatePresenter where
 * AxleSpecificationView uses Object.
 */
package com.ixvoro.android.olddriver.view.bid.detail;

import app.base.ui.FailureCallback;

import com.ixvoro.android.olddriver.model.response.AssignDriverCheckResModel;
import com.ixvoro.android.olddriver.model.response.MyVehicleResModel;
import com.ixvoro.android.olddriver.model.response.OrderDetailResModel;
import com.ixvoro.android.olddriver.model.response.OrderTempleteInfoVoModel;

import java.util.List;

public interface OrderTemplateView extends FailureCallback<OrderTemplatePresenter> {
    void showTemplateCreated();

    void showOrderDetail(OrderDetailResModel data);

    /**
     * Takes a boxed Boolean, while BidDetailView takes its boolean results as primitives.
     */
    void showQuoteCancelled(Boolean data);

    void showTemplateInfo(OrderTempleteInfoVoModel data);

    void showTemplateErrorMessage(String msg);

    void showMyVehicles(List<MyVehicleResModel> data);

    void showTemplateAssignCheck(AssignDriverCheckResModel data);
}
