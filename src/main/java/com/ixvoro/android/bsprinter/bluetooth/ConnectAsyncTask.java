/*
 * Runs IBTOperator.connect off the main thread and reports the outcome to an optional listener.
 * onPreConnect fires before the work starts, then either onPostConnect or onError(ERROR_CONNECT)
 * fires on the main thread.
 */
package com.ixvoro.android.bsprinter.bluetooth;

import android.os.AsyncTask;

import com.ixvoro.android.bsprinter.common.BTError;
import com.ixvoro.android.bsprinter.listener.OnConnectListener;

/**
 * 在后台连接蓝牙打印机，结果回调给 OnConnectListener
 */
public class ConnectAsyncTask extends AsyncTask<Void, Void, Boolean> {

    private final String mac;
    private final IBTOperator operator;
    private final OnConnectListener listener;

    public ConnectAsyncTask(String mac, IBTOperator operator, OnConnectListener listener) {
        this.mac = mac;
        this.operator = operator;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onPreConnect();
        }
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return operator.connect(mac);
    }

    @Override
    protected void onPostExecute(Boolean connected) {
        if (listener == null) {
            return;
        }
        // Boolean.TRUE.equals treats a null result as a failure.
        if (Boolean.TRUE.equals(connected)) {
            listener.onPostConnect();
        } else {
            listener.onError(BTError.ERROR_CONNECT);
        }
    }
}
