/*
 * Public plat code string with int source and app type codes.
 */
package com.ixvoro.android.olddriver.model.request;

public class OpenPlatLoginReqModel {
    public String platCode;
    public int source;
    public int appType;
}
