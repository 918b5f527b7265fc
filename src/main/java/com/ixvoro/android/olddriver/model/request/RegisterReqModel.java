/*
 * Plain public string fields with no accessors, each null until assigned.
 */
package com.ixvoro.android.olddriver.model.request;

public class RegisterReqModel {
    public String address;
    public String city;
    public String img;
    public String pin; //身份证号
    public String province;
}
