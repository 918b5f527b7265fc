/*
 * Groups an AssumedRoleUserResModel, a CredentialResModel and strings for a bucket name, endpoint,
 * creation time and request id. Each is private with a getter and setter that pass the value
 * through unchanged.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.AssumedRoleUserResModel;
import com.ixvoro.android.olddriver.model.request.CredentialResModel;

public class PolicyTokenResModel {

    private AssumedRoleUserResModel assumedRoleUser;
    /**
     * bucketName and endPoint are stored as given, with no format check.
     */
    private String bucketName;
    /**
     * creatTime is kept as a String, so any age or expiry check has to parse it outside this
     * class.
     */
    private String creatTime;
    /**
     * credentials is set and returned by reference, so the caller and this object share the same
     * CredentialResModel instance.
     */
    private CredentialResModel credentials;
    private String endPoint;
    private String requestId;

    public AssumedRoleUserResModel getAssumedRoleUser() {
        return assumedRoleUser;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public CredentialResModel getCredentials() {
        return credentials;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setAssumedRoleUser(AssumedRoleUserResModel assumedRoleUser) {
        this.assumedRoleUser = assumedRoleUser;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setCredentials(CredentialResModel credentials) {
        this.credentials = credentials;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
