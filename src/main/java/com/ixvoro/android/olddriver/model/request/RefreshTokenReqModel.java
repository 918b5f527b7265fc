/*
 * Sends a single integer source with a token refresh request.
 */
package com.ixvoro.android.olddriver.model.request;

public class RefreshTokenReqModel {
    public int source;
}
