package com.ixvoro.android.bslog.core.model;

/**
 * Reply of the STS registry: code 200 means data holds the StsCredentials as a JSON string.
 */
public class StsResponse {
    public int code;
    public String data;
}
