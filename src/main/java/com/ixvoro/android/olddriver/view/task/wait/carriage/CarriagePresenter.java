/*
 * Presenter calls the carriage screen makes: fetch a task's current carrier, and submit a changed
 * driver and vehicle.
 */
package com.ixvoro.android.olddriver.view.task.wait.carriage;

import com.ixvoro.android.olddriver.model.request.ChangeCarrierReqModel;
import com.ixvoro.android.olddriver.model.request.TaskCarrierInfoReqModel;

import app.base.ui.Destroyable;

public interface CarriagePresenter extends Destroyable {

    void loadCarrierInfo(TaskCarrierInfoReqModel request);

    void changeCarrier(ChangeCarrierReqModel request);
}
