/*
 * Declares the two calls a transfer QR screen makes: fetch a QR code for a request, and check a
 * transfer bill by its code.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.transfer;

import com.ixvoro.android.olddriver.model.request.TransferQrCodeReqModel;

import app.base.ui.Destroyable;

public interface TransferQrPresenter extends Destroyable {

    /**
     * 请求订单运输二维码
     */
    void requestTransferQrCode(TransferQrCodeReqModel reqModel);


    /**
     * 查询转单是否成功
     */
    void queryTransferStatus(String transferBillCode);

}
