/*
 * Carries one public template code string.
 */
package com.ixvoro.android.olddriver.model.request;

public class OrderTempleteInfoReqModel {
    public String templateCode;
}
