/*
 * Callbacks BindCodeFailPresenterImpl makes: unbind success and loaded receivers, with failures
 * coming through FailureCallback.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.fail;

import com.ixvoro.android.olddriver.model.response.AllPickupReceiverResModel;

import app.base.ui.FailureCallback;

public interface BindCodeFailView extends FailureCallback<BindCodeFailPresenter> {
    void onUnbindSuccess(boolean success);
    void onReceiverInfoLoaded(AllPickupReceiverResModel data);

}
