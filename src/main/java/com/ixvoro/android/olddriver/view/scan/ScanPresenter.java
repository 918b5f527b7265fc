/*
 * Presenter contract for the scan screen: a pickup-receiver lookup, plus Destroyable's destroy
 * hook.
 */
package com.ixvoro.android.olddriver.view.scan;

import com.ixvoro.android.olddriver.model.request.AllPickupReceiverReqModel;

import app.base.ui.Destroyable;

public interface ScanPresenter extends Destroyable {
    void requestPickupReceivers(AllPickupReceiverReqModel reqModel);
}
