/*
 * Connects to a printer as a Bluetooth serial (SPP) client and writes raw command bytes to it.
 * connect drops any old link, opens an RFCOMM socket to the given MAC and keeps its output stream.
 * writeData sends bytes only while isConnect holds, and disconnect closes the stream and the
 * socket. All four methods are synchronized on the instance, so a write cannot interleave with a
 * reconnect.
 */
package com.ixvoro.android.bsprinter.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 通过蓝牙串口(SPP)与打印机通信
 */
public class BTOperator implements IBTOperator {

    /**
     * Standard Serial Port Profile service UUID, used to reach the printer's serial channel.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothAdapter adapter;
    private BluetoothSocket socket;
    private OutputStream outputStream;

    public BTOperator() {
        // getDefaultAdapter returns null on devices without Bluetooth; connect then always returns
        // false.
        this(BluetoothAdapter.getDefaultAdapter());
    }

    public BTOperator(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public synchronized boolean connect(String mac) {
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return false;
        }
        // Closes any earlier socket first, so each operator holds at most one connection.
        disconnect();
        try {
            // Discovery slows an RFCOMM connect, so it is stopped before connecting.
            if (adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            outputStream = socket.getOutputStream();
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            disconnect();
            return false;
        }
    }

    @Override
    public synchronized boolean disconnect() {
        // Each close is tried even if the other throws. false means at least one close failed, but
        // both fields are reset either way.
        boolean ok = true;
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            ok = false;
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            ok = false;
        }
        outputStream = null;
        socket = null;
        return ok;
    }

    @Override
    public synchronized boolean isConnect() {
        return socket != null && outputStream != null && socket.isConnected();
    }

    @Override
    public synchronized boolean writeData(byte[] data) {
        if (data == null || !isConnect()) {
            return false;
        }
        try {
            outputStream.write(data);
            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
