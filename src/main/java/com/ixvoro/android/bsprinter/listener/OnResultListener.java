/*
 * Callback for the outcome of sending print data: either onSuccess, or onError with a BTError.
 */
package com.ixvoro.android.bsprinter.listener;

import com.ixvoro.android.bsprinter.common.BTError;

/**
 * 打印数据发送结果回调
 */
public interface OnResultListener {
    void onSuccess();

    void onError(BTError error);
}
