/*
 * Six public strings: partner, prepay, package, nonce, timestamp and sign.
 */
package com.ixvoro.android.olddriver.model.response;

public class WxDataResModel {
    public String partnerId;
    public String prepayId;
    public String packageStr;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
