/*
 * Contract for the unbind screen's presenter: send the unbind request, fetch the task's receivers,
 * and release pending work through Destroyable.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.fail;

import com.ixvoro.android.olddriver.model.request.AllPickupReceiverReqModel;
import com.ixvoro.android.olddriver.model.request.UnBindPickupCodeReqModel;

import app.base.ui.Destroyable;

public interface BindCodeFailPresenter extends Destroyable {
    void fetchReceiverInfo(AllPickupReceiverReqModel receiverReqModel);
    void unbindPickupCode(UnBindPickupCodeReqModel pickupCodeReqModel);
}
