/*
 * The selection screen implements these callbacks for the presenter, one for each result list.
 * Failures arrive through the inherited FailureCallback contract.
 */
package com.ixvoro.android.olddriver.view.task.wait.carriage.driver;

import com.ixvoro.android.olddriver.model.response.AssignVehicleListResModel;
import com.ixvoro.android.olddriver.model.response.BoundDriverManageResModel;

import app.base.ui.FailureCallback;

import java.util.List;

public interface SelectDriverView extends FailureCallback<SelectDriverPresenter> {
    /**
     * Receives the list as it came; a null list changes nothing on screen except closing the
     * waiting indicator.
     */
    void showCarList(List<AssignVehicleListResModel> list);
    void showDriverList(BoundDriverManageResModel model);
}
