package com.ixvoro.android.bpush.network.model;

/**
 * Reply envelope of the push server; status 200 means success.
 */
public class BPResponse<T> {

    public int status;
    public String message;
    public T data;

    @Override
    public String toString() {
        return "BPResponse{status=" + status + ", message='" + message + "', data=" + data + "}";
    }
}
