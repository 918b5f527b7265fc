/*
 * Callbacks the activity implements for the presenter: a position to show, with failures reported
 * through onFail.
 */
package com.ixvoro.android.olddriver.view.task.wait.location;

import com.ixvoro.android.olddriver.model.request.DriverPositionResModel;

import app.base.ui.FailureCallback;

public interface DriverLocationView extends FailureCallback<DriverLocationPresenter> {
    void showDriverPosition(DriverPositionResModel driverPositionResModel);
}
