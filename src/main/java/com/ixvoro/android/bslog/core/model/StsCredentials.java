package com.ixvoro.android.bslog.core.model;

/**
 * Temporary log-service credentials, read from the "data" of an StsResponse.
 */
public class StsCredentials {
    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
}
