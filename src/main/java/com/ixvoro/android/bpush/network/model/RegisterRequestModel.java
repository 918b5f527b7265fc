package com.ixvoro.android.bpush.network.model;

/**
 * Body of the push server's register request: binds a device token to a user and alias.
 */
public class RegisterRequestModel {

    public String serviceId;
    public String uid;
    public String deviceToken;
    public String alias;
    public String deviceId;
    public String platform;
}
