/*
 * Receives transfer results: the QR code to display, or whether the transfer succeeded; failures
 * arrive through the inherited callback.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.transfer;

import com.ixvoro.android.olddriver.model.response.TransferQrCodeResModel;

import app.base.ui.FailureCallback;

public interface TransferQrView extends FailureCallback<TransferQrPresenter> {

    void showTransferQrCode(TransferQrCodeResModel model);

    void showTransferStatus(boolean isSuccess);

}
