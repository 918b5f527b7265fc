/*
 * Public int type and rounds id string.
 */
package com.ixvoro.android.olddriver.model.request;

public class PayBargainReqModel {
    public int type;
    public String roundsId;
}
