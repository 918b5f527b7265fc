/*
 * Error codes for printer operations, each carrying a fixed Chinese message read through
 * getMessage; ConnectAsyncTask reports ERROR_CONNECT.
 */
package com.ixvoro.android.bsprinter.common;

/**
 * 蓝牙打印错误
 */
public enum BTError {
    ERROR_BLUETOOTH_OFF("蓝牙未开启"),
    ERROR_MAC("打印机地址为空"),
    ERROR_CONNECT("连接打印机失败"),
    ERROR_DISCONNECT("打印机未连接"),
    ERROR_COMMAND("打印指令为空"),
    ERROR_WRITE("发送数据失败");

    private final String message;

    BTError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
