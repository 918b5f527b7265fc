/*
 * Exposes three credential strings through getters only; the class declares no setter or
 * constructor, so nothing in it assigns them.
 */
package com.ixvoro.android.olddriver.model.request;

public class CredentialResModel {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
