/*
 * Holds aliData as a string and wxData as a nested public model.
 */
package com.ixvoro.android.olddriver.model.response;

public class PayResultResModel {
    public String aliData;
    public WxDataResModel wxData;
}
