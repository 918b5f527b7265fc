/*
 * Callbacks for a connection attempt: before it starts, on success, or with a BTError.
 */
package com.ixvoro.android.bsprinter.listener;

import com.ixvoro.android.bsprinter.common.BTError;

/**
 * 蓝牙打印机连接回调
 */
public interface OnConnectListener {
    void onPreConnect();

    void onPostConnect();

    void onError(BTError error);
}
