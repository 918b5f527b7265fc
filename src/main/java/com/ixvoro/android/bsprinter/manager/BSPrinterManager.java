/*
 * Static facade over the device's Bluetooth adapter and a single shared printer connection. init
 * stores the context, the default adapter and a BTOperator, and every other method reads those
 * three static fields, so init must run first: before it, the adapter checks report no support and
 * the connection calls fail. Print jobs go as a list of byte arrays, are joined into one buffer
 * and written through the operator. The listener forms of connect and post report each failure as
 * a BTError.
 */
package com.ixvoro.android.bsprinter.manager;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ixvoro.android.bsprinter.bluetooth.BTOperator;
import com.ixvoro.android.bsprinter.bluetooth.IBTOperator;
import com.ixvoro.android.bsprinter.common.BTError;
import com.ixvoro.android.bsprinter.bluetooth.ConnectAsyncTask;
import com.ixvoro.android.bsprinter.listener.OnConnectListener;
import com.ixvoro.android.bsprinter.listener.OnResultListener;

import java.util.List;

/**
 * BSPrinter蓝牙库的核心类
 */

public class BSPrinterManager {

    /**
     * Instantiation is rejected; every member is static.
     */
    public BSPrinterManager() {
        throw new UnsupportedOperationException("U can't do this.");
    }

    /**
     * Null when init has not run or the device has no Bluetooth; the methods below treat null as
     * unsupported.
     */
    private static BluetoothAdapter bluetoothAdapter;
    private static Context mContext;
    /**
     * Holds the one connection that every connect, write and disconnect call shares.
     */
    private static IBTOperator iOperator;

    public static Context getContext() {
        return mContext;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        BSPrinterManager.mContext = context;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        iOperator = new BTOperator(bluetoothAdapter);
    }

    public static boolean isSupport() {
        return bluetoothAdapter != null;
    }

    public static boolean isEnabled() {
        if (bluetoothAdapter == null) {
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }

    public static boolean enable() {
        if (isEnabled()) {
            return true;
        }
        // Returns false when the device has no adapter.
        return bluetoothAdapter != null && bluetoothAdapter.enable();
    }

    public static boolean disable() {
        // Also returns true when there is no adapter, because isEnabled reports false in that
        // case.
        if (!isEnabled()) {
            return true;
        }
        return bluetoothAdapter.disable();
    }

    /**
     * 启动查找
     */
    public static void startDiscovery() {
        // Relies on mContext from init for the receiver below.
        if (!isSupport()) {
            return;
        }
        if (!isEnabled()) {
            // Enabling is asynchronous, so discovery starts once the adapter reports STATE_ON.
            BroadcastReceiver stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                            == BluetoothAdapter.STATE_ON) {
                        // Unregistering first means a later ON broadcast cannot start discovery a
                        // second time.
                        mContext.unregisterReceiver(this);
                        bluetoothAdapter.startDiscovery();
                    }
                }
            };
            mContext.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            // If the enable request is refused, no STATE_ON broadcast is expected, so the receiver
            // is dropped at once.
            if (!bluetoothAdapter.enable()) {
                mContext.unregisterReceiver(stateReceiver);
            }
            return;
        }

        // A scan already running is cancelled and then started again.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }

        bluetoothAdapter.startDiscovery();
    }

    /**
     * 注册广播接收器
     */
    public static void register(Context context, BroadcastReceiver receiver, String... filters) {
        if (context != null) {
            // A null receiver or null filter list is ignored silently; only a null context throws.
            if (receiver != null && filters != null) {
                IntentFilter intentFilter = new IntentFilter();
                for (String filter : filters) {
                    intentFilter.addAction(filter);
                }
                context.registerReceiver(receiver, intentFilter);
            }
        } else {
            throw new RuntimeException("context is null.");
        }
    }

    /**
     * 注销广播接收器
     */
    public static void unregister(Context context, BroadcastReceiver receiver) {
        if (context != null) {
            context.unregisterReceiver(receiver);
        } else {
            throw new RuntimeException("context is null.");
        }
    }

    /**
     * 取消搜索
     */
    public static void cancelDiscovery() {
        if (isSupport() && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * 启动蓝牙
     */
    public static void enable(Activity activity) {
        activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    /**
     * 启动蓝牙
     */
    public static void enableForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }

    /**
     * 判断是否连接蓝牙打印机
     */
    public static boolean isConnect() {
        // False until init has created the operator.
        if (iOperator != null) {
            return iOperator.isConnect();
        }
        return false;
    }

    /**
     * 连接蓝牙打印机
     */
    public static boolean connect(String mac) {
        if (iOperator != null) {
            // An existing connection counts as success whatever mac is passed.
            if (iOperator.isConnect()) {
                return true;
            } else {
                return iOperator.connect(mac);
            }
        }
        return false;
    }

    /**
     * 断开蓝牙打印机
     */
    public static boolean disconnect() {
        // Returns true when nothing is connected, so callers may disconnect unconditionally.
        if (iOperator != null && iOperator.isConnect()) {
            return iOperator.disconnect();
        }
        return true;
    }

    public static boolean writeData(byte[] data) {
        if (iOperator != null) {
            return iOperator.writeData(data);
        }
        return false;
    }

    public static void connect(String mac, OnConnectListener listener) {
        // A missing adapter also ends here, because isEnabled is false without one.
        if (!isEnabled()) {
            listener.onError(BTError.ERROR_BLUETOOTH_OFF);
            return;
        }
        // Created here as well, so this path still works if the operator was never set.
        if (iOperator == null) {
            iOperator = new BTOperator(bluetoothAdapter);
        }
        if (iOperator.isConnect()) {
            // Only onPostConnect is called for an existing connection, synchronously and without
            // onPreConnect.
            listener.onPostConnect();
            return;
        }
        // The task gets the mac, the shared operator and the listener; the connection is made
        // there.
        new ConnectAsyncTask(mac, iOperator, listener).execute();
    }

    /**
     * Joins the arrays in list order into one buffer sized to their total length. Example:
     * [{1,2},{3}] becomes {1,2,3}; an empty list gives a zero-length array.
     */
    private static byte[] listToByte(List<byte[]> commands) {
        int length = 0;
        for (byte[] command : commands) {
            length += command.length;
        }
        byte[] data = new byte[length];

        int index = 0;
        for (byte[] cmd : commands) {
            for (byte cid : cmd) {
                data[index] = cid;
                index++;
            }
        }
        return data;
    }

    public static void post(List<byte[]> commands) {
        if (commands != null && commands.size() > 0) {
            byte[] command = listToByte(commands);
            // The result of the write is not passed back to the caller.
            writeData(command);
        }
    }

    public static void post(List<byte[]> commands, OnResultListener listener) {
        // Connection is checked before the command list, so a disconnected call gets
        // ERROR_DISCONNECT even for an empty list.
        if (!isConnect()) {
            listener.onError(BTError.ERROR_DISCONNECT);
            return;
        }
        if (commands != null && commands.size() > 0) {
            byte[] data = listToByte(commands);
            if (!writeData(data)) {
                listener.onError(BTError.ERROR_WRITE);
                return;
            }
            listener.onSuccess();
        } else {
            // A null or empty command list is reported as ERROR_COMMAND.
            listener.onError(BTError.ERROR_COMMAND);
        }
    }

    public static void post(String mac, List<byte[]> commands) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        // Connection errors on this path are not reported to the caller.
        connect(mac, new OnConnectListener() {
            @Override
            public void onPreConnect() {

            }

            @Override
            public void onPostConnect() {
                post(commands);
            }

            @Override
            public void onError(BTError error) {

            }
        });
    }

    public static void post(String mac, final List<byte[]> commands, final OnResultListener listener) {
        if (TextUtils.isEmpty(mac)) {
            listener.onError(BTError.ERROR_MAC);
            return;
        }
        connect(mac, new OnConnectListener() {
            @Override
            public void onPreConnect() {

            }

            @Override
            public void onPostConnect() {
                // Once connected, the listener form of post writes the data and reports success or
                // the failure.
                post(commands, listener);
            }

            @Override
            public void onError(BTError error) {
                listener.onError(error);
            }
        });
    }
}
