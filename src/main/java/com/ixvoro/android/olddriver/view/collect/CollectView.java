/*
 * Callbacks the presenter delivers on the main thread: loaded pay info and pay types, a QR bitmap
 * with its type and amount, cash confirmation as onPayVerified, status-poll success as onPaid, and
 * onFail from FailureCallback.
 */
package com.ixvoro.android.olddriver.view.collect;

import android.graphics.Bitmap;

import com.ixvoro.android.olddriver.model.response.PayInfoResModel;
import com.ixvoro.android.olddriver.model.response.SupportedPayTypeResModel;

import java.util.List;

import app.base.ui.FailureCallback;

public interface CollectView extends FailureCallback<CollectPresenter> {

    void showPayInfo(PayInfoResModel pay);

    void showSupportedPayTypes(List<SupportedPayTypeResModel> data);

    void showQrCode(int type, double amount, Bitmap qrCode);

    void onPayVerified();

    void onPaid();
}
