/*
 * Callbacks the carriage screen receives: loaded carrier info, a successful change, and the
 * inherited onFail.
 */
package com.ixvoro.android.olddriver.view.task.wait.carriage;

import com.ixvoro.android.olddriver.model.response.TaskCarrierInfoResModel;

import app.base.ui.FailureCallback;

public interface CarriageView extends FailureCallback<CarriagePresenter> {

    void showCarrierInfo(TaskCarrierInfoResModel data);

    void onChangeSuccess();
}
