/*
 * Callback contract the presenter reports to: receivers on success, and onFail, from
 * FailureCallback, on errors.
 */
package com.ixvoro.android.olddriver.view.scan;

import com.ixvoro.android.olddriver.model.response.AllPickupReceiverResModel;

import app.base.ui.FailureCallback;

public interface ScanView extends FailureCallback<ScanPresenter> {

    void showPickupReceivers(AllPickupReceiverResModel resModel);
}
