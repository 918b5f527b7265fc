/*
 * Contract for a printer link: connect by MAC, test the state, write bytes, and disconnect.
 */
package com.ixvoro.android.bsprinter.bluetooth;

/**
 * 蓝牙打印机连接与数据发送
 */
public interface IBTOperator {
    boolean connect(String mac);

    boolean disconnect();

    boolean isConnect();

    boolean writeData(byte[] data);
}
