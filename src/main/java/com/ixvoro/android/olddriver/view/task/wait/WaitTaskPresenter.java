/*
 * Declares the operations the wait-task screen asks its presenter for. Each takes a request model
 * except confirmTask, which takes a bare serial string. Results come back through WaitTaskView
 * callbacks rather than return values, and onDestroy, inherited from Destroyable, is where the
 * implementation cancels pending requests.
 */
package com.ixvoro.android.olddriver.view.task.wait;

import com.ixvoro.android.olddriver.model.request.AllPickupReceiverReqModel;
import com.ixvoro.android.olddriver.model.request.LocationAcceptReqModel;
import com.ixvoro.android.olddriver.model.request.MyTaskListReqModel;
import com.ixvoro.android.olddriver.model.request.ProcessingTasksReqModel;
import com.ixvoro.android.olddriver.model.request.RejectTaskReqModel;
import com.ixvoro.android.olddriver.model.request.ScanQrCodeOperationReqModel;
import com.ixvoro.android.olddriver.model.request.ScanQrCodeOperationTransferReqModel;
import com.ixvoro.android.olddriver.model.request.TransferReqModel;

import app.base.ui.Destroyable;

public interface WaitTaskPresenter extends Destroyable {

    void loadMyTasks(MyTaskListReqModel request);

    void transfer(TransferReqModel request);

    void loadProcessingTasks(ProcessingTasksReqModel request);

    void loadPickupReceivers(AllPickupReceiverReqModel request);

    void acceptLocation(LocationAcceptReqModel request);

    /**
     * The serial string is sent as the whole request body, not wrapped in a model.
     */
    void confirmTask(String tripTaskSn);

    void scanTransfer(ScanQrCodeOperationTransferReqModel request);

    void rejectTask(RejectTaskReqModel request);

    void scanQrCode(ScanQrCodeOperationReqModel request);
}
