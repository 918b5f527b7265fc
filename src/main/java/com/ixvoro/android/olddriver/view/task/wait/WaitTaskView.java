/*
 * Callbacks the presenter calls on the main thread once a request finishes. Plain failures go
 * through the onFail inherited from FailureCallback, while reject, confirm and location accept
 * each have their own failure callback.
 */
package com.ixvoro.android.olddriver.view.task.wait;

import com.ixvoro.android.olddriver.model.response.AllPickupReceiverResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.MyTaskListResModel;
import com.ixvoro.android.olddriver.model.response.VcanQrCodeOperationResModel;

import app.base.ui.FailureCallback;

import java.util.List;

public interface WaitTaskView extends FailureCallback<WaitTaskPresenter> {

    void showMyTasks(List<MyTaskListResModel> list, boolean islastPage);

    void showProcessingTasks(List<MyTaskListResModel> list, boolean islastPage);

    void onTransferSuccess();

    void showPickupReceivers(AllPickupReceiverResModel data);

    void onLocationAccepted(String data);

    void onConfirmSuccess();

    void onScanTransferSuccess();

    void onScanQrCodeSuccess(VcanQrCodeOperationResModel data);

    void onRejectSuccess();

    void onRejectFail(String message);

    /**
     * Unlike onRejectFail, which gets only the message, this and onLocationAcceptFail receive the
     * whole failed response.
     */
    void onConfirmFail(BaseResModel<Boolean> baseResModel);

    void onLocationAcceptFail(BaseResModel<String> baseResModel);
}
